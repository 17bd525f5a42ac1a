/*
 * Exposes the shared Provider.DEFAULT instance through one static getter.
 */
package app.collect;

public abstract class Accessors {
    public static final Provider getDefault() {
        return Provider.DEFAULT;
    }
}
