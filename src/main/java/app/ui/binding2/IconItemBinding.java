/*
 * Typed holder for an icon row rooted in a ConstraintLayout. bind resolves six children by id in a
 * fixed order, throwing with the first missing one's resource name, and wraps the separator child
 * in a TypedRootBinding instead of casting it. The vertical guideline is looked up like any view,
 * so it must exist as a child for bind to succeed.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.navigation2.ViewIds;

import app.ui.binding.TypedRootBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImageView;
    public final ImageView imageView;
    public final MaterialTextView labelTextView;
    public final TypedRootBinding separator;
    public final MaterialTextView valueTextView;
    public final Guideline verticalGuideline;

    public IconItemBinding(ConstraintLayout rootView, ImageView iconImageView, ImageView imageView, MaterialTextView labelTextView, TypedRootBinding separator, MaterialTextView valueTextView, Guideline verticalGuideline) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.imageView = imageView;
        this.labelTextView = labelTextView;
        this.separator = separator;
        this.valueTextView = valueTextView;
        this.verticalGuideline = verticalGuideline;
    }

    /**
     * Precondition: rootView is a ConstraintLayout; its cast comes after all six lookups, so a
     * wrong root throws ClassCastException instead of the missing-view error.
     */
    public static IconItemBinding bind(View rootView) {
        int id = ViewIds.iconImageView;
        ImageView iconImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if(iconImageView != null) {
            id = ViewIds.imageView;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if(imageView != null) {
                id = ViewIds.labelTextView;
                MaterialTextView labelTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                if(labelTextView != null) {
                    id = ViewIds.separator;
                    // Fetched as a plain View without a cast, so any class of view with the
                    // separator id passes.
                    View separatorView = ViewBindings.findChildViewById(rootView, id);
                    if(separatorView != null) {
                        // The wrapper is made only after the null check, so it is never given a
                        // missing separator.
                        TypedRootBinding separator = new TypedRootBinding(separatorView, 4);
                        id = ViewIds.valueTextView;
                        MaterialTextView valueTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                        if(valueTextView != null) {
                            id = ViewIds.verticalGuideline;
                            Guideline verticalGuideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
                            if(verticalGuideline != null) {
                                return new IconItemBinding(((ConstraintLayout)rootView), iconImageView, imageView, labelTextView, separator, valueTextView, verticalGuideline);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id is the last one tried, e.g. ViewIds.valueTextView
        // when the value text is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
