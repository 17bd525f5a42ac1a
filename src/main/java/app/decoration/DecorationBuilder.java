/*
 * Collects the optional pieces a divider decoration reads at construction: a size provider selects
 * painted lines, otherwise drawableProvider or the theme divider is used, and hiddenPredicate
 * defaults to a PresetProvider.
 */
package app.decoration;

import android.content.Context;

import app.di.IntMath;
import presets.PresetProvider;

public class DecorationBuilder {

    public final Context context;
    public IntMath sizeProvider;
    public DrawableProvider drawableProvider;
    public IntMath fallbackSizeProvider;
    public HiddenPredicate hiddenPredicate = new PresetProvider(10);

    public DecorationBuilder(Context context) {
        this.context = context;
        context.getResources();
    }
}
