/*
 * One shared Defaults instance, carrying a fresh StateBase store and revision zero.
 */
package app.state2;

public final class Defaults extends StateBase {
    /** Shared instance. */
    public static final Defaults instance = new Defaults();
}
