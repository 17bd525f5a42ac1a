package presets;

import app.decoration.HiddenPredicate;
import app.decoration.PaddingProvider;

/**
 * The dividers' default presets: kind 10 hides no divider; kind 11 insets none.
 */
public final class PresetProvider implements HiddenPredicate, PaddingProvider {
    public final int kind;

    public PresetProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isHidden(int position) {
        return false;
    }

    @Override
    public int getStartPadding() {
        return 0;
    }

    @Override
    public int getEndPadding() {
        return 0;
    }
}
