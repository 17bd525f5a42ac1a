/*
 * Holds the views of one result card as public final fields set once by the constructor; getRoot
 * returns rootView typed only as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import bike.cowboy.app.features.trips.details.challenges.result.ResultView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/** A challenge level's result card: the result drawing, title, description and summary. */
public final class ChallengeResultBinding implements ViewBinding {
    /**
     * rootView and cardView are separate CardView parameters, and nothing here requires them to be
     * the same card, so the caller decides which card each field names.
     */
    public final CardView rootView;
    public final CardView cardView;
    public final ResultView resultView;
    public final MaterialTextView descriptionView;
    /**
     * summaryView and titleView are plain TextViews, while descriptionView is a MaterialTextView.
     */
    public final TextView summaryView;
    public final TextView titleView;

    public ChallengeResultBinding(
        CardView rootView,
        CardView cardView,
        ResultView resultView,
        MaterialTextView descriptionView,
        TextView summaryView,
        TextView titleView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.resultView = resultView;
        this.descriptionView = descriptionView;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
