/*
 * Holds the trips summary views. bind finds all five children of a given root by id and wraps
 * them, or throws naming the first id it could not find. getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;
import bike.cowboy.app.R;

/**
 * Binding of the trips summary above the chart (layout trips_summary): the period, the distance and
 * the text shown when there is no distance.
 */
public final class TripsSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Group that shows or hides its referenced views together, so the summary content can be
     * swapped for the empty texts in one call.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final MaterialTextView periodTextView;

    @NonNull
    public final MaterialTextView distanceTextView;

    @NonNull
    public final MaterialTextView emptyEmojiTextView;

    @NonNull
    public final MaterialTextView emptyText;

    public TripsSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
            @NonNull MaterialTextView periodTextView, @NonNull MaterialTextView distanceTextView,
            @NonNull MaterialTextView emptyEmojiTextView, @NonNull MaterialTextView emptyText) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.periodTextView = periodTextView;
        this.distanceTextView = distanceTextView;
        this.emptyEmojiTextView = emptyEmojiTextView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripsSummaryBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id, so when the search stops, id holds the view that
        // was missing. For example, if content_group and period_text_view are found but
        // distance_text_view is not, the thrown message names distance_text_view.
        int id = R.id.content_group;
        Group contentGroup = ViewFinder.find(id, rootView);
        if (contentGroup != null) {
            id = R.id.period_text_view;
            MaterialTextView periodTextView = ViewFinder.find(id, rootView);
            if (periodTextView != null) {
                id = R.id.distance_text_view;
                MaterialTextView distanceTextView = ViewFinder.find(id, rootView);
                if (distanceTextView != null) {
                    id = R.id.empty_emoji_text_view;
                    MaterialTextView emptyEmojiTextView = ViewFinder.find(id, rootView);
                    if (emptyEmojiTextView != null) {
                        id = R.id.empty_text;
                        MaterialTextView emptyText = ViewFinder.find(id, rootView);
                        if (emptyText != null) {
                            // The root is cast only after all five children are found; a root that
                            // is not a ConstraintLayout throws ClassCastException here.
                            return new TripsSummaryBinding((ConstraintLayout) rootView, contentGroup,
                                    periodTextView, distanceTextView, emptyEmojiTextView, emptyText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
