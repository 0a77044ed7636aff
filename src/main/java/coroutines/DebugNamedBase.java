/*
 * Abstract base whose subclasses supply transform; toString prints the simple class name, '@',
 * then a hex address.
 */
package coroutines;

import coroutinecore.ViewBindings;

public abstract class DebugNamedBase {
    public abstract Object transform(Object obj);

    @Override // java.lang.Object
    public final String toString() {
        return getClass().getSimpleName() + '@' + ViewBindings.hexAddress(this);
    }
}
