/*
 * Loads every library in LIBRARIES, currently only "conceal", on the first call and caches the
 * outcome.
 */
package app.nativeload;

public class NativeLibraryLoader implements LockBackend {
    public static final LibraryNameList LIBRARIES;

    public boolean pending = true;
    public boolean loaded = false;

    public volatile UnsatisfiedLinkError loadError = null;

    static {
        LibraryNameList libraries = new LibraryNameList();
        libraries.add("conceal");
        LIBRARIES = libraries;
    }

    // Loads the native libraries once and remembers the outcome.
    public final synchronized boolean loadLibraries() {
        // After the first attempt, pending is false and the cached result is returned without
        // retrying.
        if (!pending)
            return loaded;
        try {
            for (String libName :  LIBRARIES) {
                System.loadLibrary(libName);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loadError = e;
            loaded = false;
        }
        pending = false;
        return loaded;
    }
}
