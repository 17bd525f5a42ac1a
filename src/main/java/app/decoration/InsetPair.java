/*
 * Immutable EdgeSize holding fixed start and end insets; the second constructor accepts a list but
 * keeps only the two numbers.
 */
package app.decoration;

import java.util.ArrayList;

public final class InsetPair implements EdgeSize {

    public final int start;
    public final int end;

    public InsetPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public InsetPair(ArrayList list, int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getEnd() {
        return this.end;
    }

    @Override
    public int getStart() {
        return this.start;
    }
}
