/*
 * Holds one shared PackedArray built with count zero and empty long and Object arrays.
 */
package app.collect;

public abstract class EmptyBuffer {
    public static final PackedArray EMPTY = new PackedArray(0, new long[0], new Object[0]);
}
