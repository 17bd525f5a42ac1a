/*
 * Holds the header layout's root, title text and action button as typed fields, with getRoot
 * returning the root for the ViewBinding contract. The static bind builds an instance from an
 * inflated view by looking up both children by id through ViewFinder, title first. It returns a
 * binding only when both lookups give a view.
 */
package app.ui.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.keyevent.ViewFinder;

/**
 * A section header (groups_list_header): a title and an action button at its end.
 */
public final class SectionHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    public SectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView titleText,
                                @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Fails on the first view that is missing, naming it. */
    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        int id = bike.cowboy.app.R.id.title_text_view;
        MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(id, rootView);
        if (titleText != null) {
            // Reassigning id before each lookup leaves it holding the id that failed, so the
            // exception message names that view.
            id = bike.cowboy.app.R.id.action_button;
            MaterialButton actionButton = (MaterialButton) ViewFinder.findViewById(id, rootView);
            if (actionButton != null) {
                // The root is cast to ConstraintLayout, so a root of another type throws
                // ClassCastException here.
                return new SectionHeaderBinding((ConstraintLayout) rootView, titleText, actionButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
