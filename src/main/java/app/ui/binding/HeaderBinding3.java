/*
 * Holds the air quality header's views under a ConstraintLayout root. The constructor takes its
 * views under one set of names and stores them under another, so callers must match arguments by
 * position. getRoot() returns the root as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.map.airquality.QualityView;

/**
 * Binding for the air quality header of the map overview sheet: the reading's grade, advice and
 * detail texts, its gauge, the chevron and the list of grade explanations.
 */
public final class HeaderBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adviceText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView detailText;

    /**
     * The gauge view, a QualityView from the map feature.
     */
    @NonNull
    public final QualityView qualityView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView stateTextView;

    /**
     * Parameters are renamed on storage: title becomes adviceText, alternateRoutes becomes
     * recyclerView, subTitle becomes detailText, airQuality becomes qualityView, chevron becomes
     * iconView and airQualityLevelText becomes stateTextView.
     */
    public HeaderBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                          @NonNull RecyclerView alternateRoutes, @NonNull TextView subTitle,
                          @NonNull QualityView airQuality, @NonNull ImageView chevron,
                          @NonNull TextView airQualityLevelText) {
        this.rootView = rootView;
        // The title and subTitle parameters are both TextView, so a swap at the call site compiles
        // and exchanges adviceText with detailText.
        this.adviceText = title;
        this.recyclerView = alternateRoutes;
        this.detailText = subTitle;
        this.qualityView = airQuality;
        this.iconView = chevron;
        this.stateTextView = airQualityLevelText;
    }

    /**
     * Returns the ConstraintLayout typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
