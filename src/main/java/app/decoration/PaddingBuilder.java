/*
 * Decoration builder that adds start and end paddings of the PaddingProvider type
 * HorizontalDividerDecoration reads, defaulting to a PresetProvider.
 */
package app.decoration;

import android.content.Context;

import presets.PresetProvider;

public class PaddingBuilder extends DecorationBuilder {

    public PaddingProvider spacing;

    public PaddingBuilder(Context context) {
        super(context);
        this.spacing = new PresetProvider(11);
    }
}
