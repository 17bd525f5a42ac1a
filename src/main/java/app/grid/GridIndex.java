/*
 * Mutable pair of int indices, both -1 until set.
 */
package app.grid;

public final class GridIndex {

    public int first = -1;
    public int second = -1;
}
