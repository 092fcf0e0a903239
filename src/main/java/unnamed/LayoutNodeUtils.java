/*
 * requireOwner returns the holder's owner. When the owner is null it calls ComposeErrors.throwIllegalState and
 * then throws, so it never returns null.
 */
package unnamed;

public abstract class LayoutNodeUtils {
    public static final SizeValue defaultProvider = StateFactory.createDefault();

    public static final NodeOwner requireOwner(LayoutNodeHolder layoutNodeHolder) {
        NodeOwner owner = layoutNodeHolder.owner;
        if (owner != null) {
            return owner;
        }
        ComposeErrors.throwIllegalState("LayoutNode should be attached to an owner");
        throw null;
    }
}
