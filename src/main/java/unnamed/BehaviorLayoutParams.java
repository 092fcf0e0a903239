/*
 * Layout parameters for the children of a CoordinatorLayout-style parent. Besides size and margins
 * they hold a keyline offset, gravity, an anchor id, inset-edge settings and an optional
 * LayoutBehavior. The XML constructor reads these values from StyleableAttrs.LAYOUT_PARAMS. When a
 * behavior attribute is present, it resolves the class name, builds the behavior by reflection
 * through a per-thread constructor cache, and calls onAttached last. The programmatic constructors
 * copy only size and margins and leave behavior null. isBlockingInteraction reads the runtime
 * flags back by type.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Null unless the behavior attribute named a non-empty class or the field is assigned
     * directly.
     */
    public LayoutBehavior behavior;
    public boolean didBlockInteraction;
    public View anchorView;
    public boolean insetsDirty;
    public int dodgeInsetEdge;
    public int insetEdgeFlags;
    /**
     * -1 means no anchor; otherwise it holds the resource id read from XML.
     */
    public int anchorId;
    public int offsetX;
    public int offsetY;

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.keylineOffset = 0;
        this.gravity = 0;
        this.insetEdge = -1;
        this.anchorId = -1;
        this.dodgeInsetEdge = 0;
        this.insetEdgeFlags = 0;
        this.insetBounds = new Rect();
        // Each read below falls back to the default set just above, so a missing attribute leaves
        // its field unchanged. For example, with no inset-edge attribute, insetEdge stays -1.
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.LAYOUT_PARAMS);
        this.keylineOffset = array.getInteger(0, 0);
        this.anchorId = array.getResourceId(1, -1);
        this.gravity = array.getInteger(2, 0);
        this.insetEdge = array.getInteger(6, -1);
        this.dodgeInsetEdge = array.getInt(5, 0);
        this.insetEdgeFlags = array.getInt(4, 0);
        // hasBehavior is true whenever the attribute exists, even if its string is empty; in that
        // case behavior stays null.
        this.hasBehavior = array.hasValue(3);
        if (this.hasBehavior) {
            String name = array.getString(3);
            String widgetPackage = CoordinatorLayout.G;
            LayoutBehavior parsed = null;
            if (!TextUtils.isEmpty(name)) {
                // Relative names resolve against the app package, bare names against the widget package
                if (name.startsWith(".")) {
                    // For example, ".Foo" in an app whose package is "app.pkg" becomes
                    // "app.pkg.Foo".
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String packageName = CoordinatorLayout.G;
                    if (!TextUtils.isEmpty(packageName)) {
                        // If G is empty, a bare name is left as it is. Names with an inner dot,
                        // such as "a.b.Foo", skip both branches and load unchanged.
                        name = packageName + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread and keyed by the resolved name, so each
                    // class is looked up by reflection at most once per thread. The map is created
                    // on first use.
                    ThreadLocal local = CoordinatorLayout.I;
                    Map map = (Map) local.get();
                    if (map == null) {
                        map = new HashMap<>();
                        local.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Passing false loads the class without initializing it. getConstructor
                        // finds only a public constructor matching H, and newInstance below calls
                        // it with context and attrs.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.H);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (LayoutBehavior) constructor.newInstance(context, attrs);
                } catch (Exception ex) {
                    // Any failure is reported with the resolved name, including a missing class or
                    // constructor, or a class that is not a LayoutBehavior.
                    ErrorUtils.raise("Could not inflate Behavior subclass ".concat(name), ex);
                    throw null;
                }
            }
            this.behavior = parsed;
        }
        array.recycle();
        // onAttached runs after the typed array is recycled and every field holds its XML value.
        if (this.behavior != null) {
            this.behavior.onAttached(this);
        }
    }

    /**
     * Only width, height and margins come from p. Behavior, anchor and inset settings are not
     * copied and start at their defaults.
     */
    public BehaviorLayoutParams(final BehaviorLayoutParams p) {
        super(p);
        this.keylineOffset = 0;
        this.gravity = 0;
        this.insetEdge = -1;
        this.anchorId = -1;
        this.dodgeInsetEdge = 0;
        this.insetEdgeFlags = 0;
        this.insetBounds = new Rect();
    }

    public BehaviorLayoutParams(final ViewGroup.MarginLayoutParams p) {
        super(p);
        this.keylineOffset = 0;
        this.gravity = 0;
        this.insetEdge = -1;
        this.anchorId = -1;
        this.dodgeInsetEdge = 0;
        this.insetEdgeFlags = 0;
        this.insetBounds = new Rect();
    }

    public BehaviorLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.keylineOffset = 0;
        this.gravity = 0;
        this.insetEdge = -1;
        this.anchorId = -1;
        this.dodgeInsetEdge = 0;
        this.insetEdgeFlags = 0;
        this.insetBounds = new Rect();
    }

    /**
     * Type 0 reports didBlockInteraction and type 1 reports didChangeInsetEdge; any other type
     * returns false.
     */
    public final boolean isBlockingInteraction(final int type) {
        switch (type) {


            case 0:
                return this.didBlockInteraction;

            case 1:
                return this.didChangeInsetEdge;
        }
        return false;
    }

    /**
     * This initializer runs before every constructor body, so hasBehavior is false unless the XML
     * constructor finds the attribute.
     */
    public boolean hasBehavior = false;
    public boolean didChangeInsetEdge;
    public int keylineOffset;
    public View dodgedView;
    public int gravity;
    public int insetEdge;
    public final Rect insetBounds;

    public BehaviorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        super(-2, -2);
        this.keylineOffset = 0;
        this.gravity = 0;
        this.insetEdge = -1;
        this.anchorId = -1;
        this.dodgeInsetEdge = 0;
        this.insetEdgeFlags = 0;
        this.insetBounds = new Rect();
    }
}
