package util;

/**
 * Ordinals of enums that are stored as ints counted from 1 (1 is the first constant).
 */
public final class Hashing {
    private Hashing() {
    }

    /** The 0-based ordinal of a constant stored as its 1-based number: 1 gives 0, 3 gives 2. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
