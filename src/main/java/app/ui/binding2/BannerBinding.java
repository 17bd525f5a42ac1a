/*
 * Holds the views of the banner card so banner code can fill and animate them without looking up
 * ids. The views come in pairs by number: contentView1 holds titleTextView1 and
 * descriptionTextView1, and likewise for 2. This lets one slot show a banner while the other is
 * prepared.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The banner card: two content slots (the shown banner and the next one sliding in), each with a
 * title and a description, and the countdown bar that dismisses it.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;
    /**
     * A card reference kept apart from rootView; the constructor does not require the two to
     * differ.
     */
    @NonNull public final MaterialCardView cardView;
    @NonNull public final LinearLayout contentView1;
    @NonNull public final LinearLayout contentView2;
    @NonNull public final TextView descriptionTextView1;
    @NonNull public final TextView descriptionTextView2;
    /**
     * Linear progress bar that shows the countdown to dismissal.
     */
    @NonNull public final LinearProgressIndicator dismissProgressBar;
    @NonNull public final TextView titleTextView1;
    @NonNull public final TextView titleTextView2;

    /**
     * Parameters are in alphabetical order, not slot order; the four text views share one type, so
     * mixing up slot 1 and slot 2 compiles and fills the wrong slot.
     */
    public BannerBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
            @NonNull LinearLayout contentView1, @NonNull LinearLayout contentView2,
            @NonNull TextView descriptionTextView1, @NonNull TextView descriptionTextView2,
            @NonNull LinearProgressIndicator dismissProgressBar, @NonNull TextView titleTextView1,
            @NonNull TextView titleTextView2) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentView1 = contentView1;
        this.contentView2 = contentView2;
        this.descriptionTextView1 = descriptionTextView1;
        this.descriptionTextView2 = descriptionTextView2;
        this.dismissProgressBar = dismissProgressBar;
        this.titleTextView1 = titleTextView1;
        this.titleTextView2 = titleTextView2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
