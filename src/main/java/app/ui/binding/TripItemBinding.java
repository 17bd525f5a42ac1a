/*
 * Holds the views of one trip row so list code can fill its label and wire its two buttons without
 * looking up ids. The root is a LinearLayout, and the ConstraintLayout in the layout field is one
 * of its children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bike.cowboy.coreui.views.button.OutlinedStateButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/** One trip row: the locked-analysis banner, the status label and the Strava and analysis buttons. */
public final class TripItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout layout;
    public final MaterialTextView label;
    /**
     * OutlinedStateButton, a button view from the shared UI kit.
     */
    public final OutlinedStateButton stravaButton;
    public final MaterialButton analysisButton;

    /**
     * Stores each view as given with no checks; the two buttons have different types, so they
     * cannot be swapped by mistake.
     */
    public TripItemBinding(
        LinearLayout rootView,
        ConstraintLayout layout,
        MaterialTextView label,
        OutlinedStateButton stravaButton,
        MaterialButton analysisButton
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.label = label;
        this.stravaButton = stravaButton;
        this.analysisButton = analysisButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
