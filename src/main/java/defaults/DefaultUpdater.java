package defaults;

import app.decoration.EdgeSize;
import app.decoration.SizeProvider;

/**
 * The dividers' default sizes: kind 10 is the painted line's width, 2 px; kind 11 is the spacing
 * at both edges, none.
 */
public final class DefaultUpdater implements SizeProvider, EdgeSize {
    public final int kind;

    public DefaultUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSize() {
        return 2;
    }

    @Override
    public int getStart() {
        return 0;
    }

    @Override
    public int getEnd() {
        return 0;
    }
}
