/*
 * Single shared instance of a class that holds no state.
 */
package app.state2;

public final class SharedHolder {
    public static final SharedHolder instance = new SharedHolder();
}
