/*
 * Inflates the section list item layout and binds its empty-state text, RecyclerView and a nested
 * section header, whose own children are bound by TextBinding2.bind. Lookups run in that order and
 * throw naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bike.cowboy.app.R;
import app.navigation2.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SectionListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView emptyTextView;
    public final RecyclerView recyclerView;
    public final TextBinding2 sectionLayout;

    public SectionListBinding(ConstraintLayout rootView, MaterialTextView emptyTextView, RecyclerView recyclerView, TextBinding2 sectionLayout) {
        this.rootView = rootView;
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
        this.sectionLayout = sectionLayout;
    }

    public static SectionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a view group itself.
        View rootView = inflater.inflate(R.layout.cby_item_section_list, parent, false);
        int id = ViewIds.emptyTextView;
        MaterialTextView emptyTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
        if(emptyTextView != null) {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if(recyclerView != null) {
                id = ViewIds.sectionLayout;
                // Found as a plain View with no cast; its type is left to TextBinding2.bind.
                View sectionView = ViewBindings.findChildViewById(rootView, id);
                if(sectionView != null) {
                    TextBinding2 sectionLayout = TextBinding2.bind(sectionView);
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new SectionListBinding(((ConstraintLayout)rootView), emptyTextView, recyclerView, sectionLayout);
                }
            }
        }
        // id holds the last id tried, e.g. ViewIds.recyclerView when the list is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
