/*
 * Decoration builder that adds an EdgeSize for start and end insets, defaulting to a
 * DefaultUpdater.
 */
package app.decoration;

import android.content.Context;

import defaults.DefaultUpdater;

public class SpacingBuilder extends DecorationBuilder {

    public EdgeSize spacing;

    public SpacingBuilder(Context context) {
        super(context);
        this.spacing = new DefaultUpdater(11);
    }
}
