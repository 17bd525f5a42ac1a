/*
 * Typed holder for a detail list item built on a ConstraintLayout. The static bind resolves
 * thirteen child views by id, one at a time in a fixed order, and throws naming the first that is
 * missing; the id variable always holds the last id tried. The separator child is not cast to a
 * view class but wrapped in a TypedRootBinding. The root is stored twice, as rootView and
 * rootLayout, so both fields refer to the same object.
 */
package app.ui.binding2;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation2.ViewIds;

import app.ui.binding.TypedRootBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrowImageView;
    public final ConstraintLayout content;
    public final ImageView contentImageView;
    public final ProgressBar contentLoadingProgressBar;
    public final MaterialTextView footnoteTextView;
    public final MaterialTextView iconLabelTextView;
    public final ShapeableImageView imageView;
    public final MaterialTextView labelTextView;
    /**
     * Same object as rootView: bind passes its one cast root for both parameters.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Wrapper around the separator child view rather than the view itself.
     */
    public final TypedRootBinding separator;
    public final LinearLayout textLayout;
    public final MaterialTextView valueTextView;
    /**
     * Cast to LinearLayout by bind, so the child with this id must be a LinearLayout when bind
     * runs.
     */
    public final LinearLayout viewStub;

    public DetailItemBinding(ConstraintLayout rootView, ImageView arrowImageView, ConstraintLayout content, ImageView contentImageView, ProgressBar contentLoadingProgressBar, MaterialTextView footnoteTextView, MaterialTextView iconLabelTextView, ShapeableImageView imageView, MaterialTextView labelTextView, ConstraintLayout rootLayout, TypedRootBinding separator, LinearLayout textLayout, MaterialTextView valueTextView, LinearLayout viewStub) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.content = content;
        this.contentImageView = contentImageView;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.footnoteTextView = footnoteTextView;
        this.iconLabelTextView = iconLabelTextView;
        this.imageView = imageView;
        this.labelTextView = labelTextView;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.textLayout = textLayout;
        this.valueTextView = valueTextView;
        this.viewStub = viewStub;
    }

    /**
     * Precondition: rootView is a ConstraintLayout and holds all thirteen children below. Each
     * null check nests the next lookup, so a missing view skips every later one and falls through
     * to the single throw at the end.
     */
    public static DetailItemBinding bind(View rootView) {
        int id = ViewIds.arrowImageView;
        ImageView arrowImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if(arrowImageView != null) {
            id = ViewIds.content;
            ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if(content != null) {
                id = ViewIds.contentImageView;
                ImageView contentImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if(contentImageView != null) {
                    // Required like every other child: a missing content layout throws with its
                    // id.
                    id = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if(contentLayout != null) {
                        id = ViewIds.contentLoadingProgressBar;
                        ProgressBar contentLoadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                        if(contentLoadingProgressBar != null) {
                            id = ViewIds.footnoteTextView;
                            MaterialTextView footnoteTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                            if(footnoteTextView != null) {
                                id = ViewIds.iconLabelTextView;
                                MaterialTextView iconLabelTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                                if(iconLabelTextView != null) {
                                    id = ViewIds.imageView;
                                    ShapeableImageView imageView = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
                                    if(imageView != null) {
                                        id = ViewIds.labelTextView;
                                        MaterialTextView labelTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                                        if(labelTextView != null) {
                                            // The root is cast after nine successful lookups and
                                            // before the separator lookup, so a
                                            // non-ConstraintLayout root throws ClassCastException
                                            // here instead of any missing-view error for the last
                                            // four children.
                                            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                            id = ViewIds.separator;
                                            // Looked up as a plain View with no cast, so any view
                                            // class with the separator id passes this check.
                                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                                            if(separatorView != null) {
                                                // Built only after the separator is known to be
                                                // non-null, so the wrapper never receives null.
                                                TypedRootBinding separator = new TypedRootBinding(separatorView, 4);
                                                id = ViewIds.textLayout;
                                                LinearLayout textLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if(textLayout != null) {
                                                    id = ViewIds.valueTextView;
                                                    MaterialTextView valueTextView = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                                                    if(valueTextView != null) {
                                                        id = ViewIds.viewStub;
                                                        LinearLayout viewStub = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if(viewStub != null) {
                                                            // rootLayout is passed for both the rootView and
                                                            // rootLayout parameters.
                                                            return new DetailItemBinding(rootLayout, arrowImageView, content, contentImageView, contentLoadingProgressBar, footnoteTextView, iconLabelTextView, imageView, labelTextView, rootLayout, separator, textLayout, valueTextView, viewStub);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if textLayout is absent, id was last set to ViewIds.textLayout and its
        // resource name ends the message; getResourceName throws Resources.NotFoundException for
        // an id with no resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
