/*
 * Declares a single fetch over a source string, returning Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(String source, ClickAction2 action, Continuation continuation);
}
