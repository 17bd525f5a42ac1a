/*
 * A single shared SizeMode value whose toString gives SizeMode.Single.
 */
package sizing;

public final class SizeModeSingle implements SizeMode {
    public static final SizeModeSingle instance = new SizeModeSingle();

    @Override
    public final String toString() {
        return "SizeMode.Single";
    }
}
