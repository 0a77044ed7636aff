/*
 * Makes reflective members accessible by calling setAccessible(true) directly.
 */
package reflect.access;

import java.lang.reflect.AccessibleObject;

public final class DirectAccessHelper extends AccessHelper {
    @Override
    public final void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
