/*
 * Holds the views of the trips list screen so screen code can reach them without id lookups; the
 * constructor stores each one and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/** The trips list: its rows, the text shown when there are none, and the button below. */
public final class TripsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;
    /**
     * The text shown when there are no trips in the list.
     */
    public final MaterialTextView emptyText;
    /**
     * RecyclerView that displays one row per trip.
     */
    public final RecyclerView recycler;

    public TripsBinding(
        ConstraintLayout rootView,
        MaterialButton button,
        MaterialTextView emptyText,
        RecyclerView recycler
    ) {
        this.rootView = rootView;
        this.button = button;
        this.emptyText = emptyText;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
