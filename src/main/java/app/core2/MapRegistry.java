/*
 * Holds one process-wide raw HashMap, created once at class initialization.
 */
package app.core2;

import java.util.HashMap;

public abstract class MapRegistry {
    public static final HashMap cache;

    static {
        cache = new HashMap();
    }
}
