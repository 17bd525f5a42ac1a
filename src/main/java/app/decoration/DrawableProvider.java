/*
 * Supplies the drawable a decoration paints and, when no size is configured, measures for the
 * divider thickness.
 */
package app.decoration;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

    Drawable getDrawable();
}
