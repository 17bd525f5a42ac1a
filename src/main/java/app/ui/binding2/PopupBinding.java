/*
 * Holds the three views of the dashboard popup card so popup code can set its icon and texts
 * without id lookups; getRoot returns the card itself.
 */
package app.ui.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of the dashboard popup card: an icon, a title and a subtitle. */
public final class PopupBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Subtitle comes before title; both are TextView, so swapping the two compiles and shows each
     * text in the wrong place.
     */
    public PopupBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
