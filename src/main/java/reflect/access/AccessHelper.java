package reflect.access;

import compat.AndroidVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Subclasses decide how reflective members are opened; the choice between them is made once, at
 * class load.
 */
public abstract class AccessHelper {

    // Picks the accessor implementation from the detected major version.
    public static final AccessHelper INSTANCE =
            AndroidVersion.majorVersion < 9 ? new DirectAccessHelper() : new LegacyAccessHelper();

    /**
     * Called before reflective access to a field, method or constructor that would otherwise be
     * refused.
     */
    public abstract void makeAccessible(AccessibleObject inaccessibleObj);
}
