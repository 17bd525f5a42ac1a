/*
 * Contract for reading the drawable currently shown and replacing it.
 */
package app.glide.transition;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    Drawable getCurrentDrawable();
    void setDrawable(Drawable drawable);
}
