package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation2.ViewIds;

import app.ui.binding.TypedRootBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import g4.a_2;

/**
 * The root ConstraintLayout is exposed twice, as rootView and as rootLayout.
 */
public final class DetailItemBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final ImageView arrowImageView;
    public final ConstraintLayout content;
    public final ImageView contentImageView;
    public final ProgressBar contentLoadingProgressBar;
    public final MaterialTextView footnoteTextView;
    public final MaterialTextView iconLabelTextView;
    public final ShapeableImageView imageView;
    public final MaterialTextView labelTextView;
    public final ConstraintLayout rootLayout;
    public final TypedRootBinding separator;
    public final LinearLayout textLayout;
    public final MaterialTextView valueTextView;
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
     * Thirteen lookups run in order; the first that returns null ends binding with the exception
     * at the bottom. A view of the wrong type under one of these ids throws ClassCastException
     * instead.
     */
    public static DetailItemBinding bind(View rootView) {
        // id always holds the id looked up last, so the message names the first missing view.
        int id = ViewIds.arrowImageView;
        ImageView arrowImageView = (ImageView)u0.f_2.p(id, rootView);
        if(arrowImageView != null) {
            id = ViewIds.content;
            ConstraintLayout content = (ConstraintLayout)u0.f_2.p(id, rootView);
            if(content != null) {
                id = ViewIds.contentImageView;
                ImageView contentImageView = (ImageView)u0.f_2.p(id, rootView);
                if(contentImageView != null) {
                    id = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout)u0.f_2.p(id, rootView);
                    if(contentLayout != null) {
                        id = ViewIds.contentLoadingProgressBar;
                        ProgressBar contentLoadingProgressBar = (ProgressBar)u0.f_2.p(id, rootView);
                        if(contentLoadingProgressBar != null) {
                            id = ViewIds.footnoteTextView;
                            MaterialTextView footnoteTextView = (MaterialTextView)u0.f_2.p(id, rootView);
                            if(footnoteTextView != null) {
                                id = ViewIds.iconLabelTextView;
                                MaterialTextView iconLabelTextView = (MaterialTextView)u0.f_2.p(id, rootView);
                                if(iconLabelTextView != null) {
                                    id = ViewIds.imageView;
                                    ShapeableImageView imageView = (ShapeableImageView)u0.f_2.p(id, rootView);
                                    if(imageView != null) {
                                        id = ViewIds.labelTextView;
                                        MaterialTextView labelTextView = (MaterialTextView)u0.f_2.p(id, rootView);
                                        if(labelTextView != null) {
                                            // This cast comes before the separator lookup, so a
                                            // root of the wrong type throws ClassCastException
                                            // even when later views are also missing.
                                            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                            id = ViewIds.separator;
                                            View separatorView = u0.f_2.p(id, rootView);
                                            if(separatorView != null) {
                                                // The separator view is wrapped with
                                                // TypedRootBinding using 4, the same argument
                                                // IconItemBinding uses.
                                                TypedRootBinding separator = new TypedRootBinding(separatorView, 4);
                                                id = ViewIds.textLayout;
                                                LinearLayout textLayout = (LinearLayout)u0.f_2.p(id, rootView);
                                                if(textLayout != null) {
                                                    id = ViewIds.valueTextView;
                                                    MaterialTextView valueTextView = (MaterialTextView)u0.f_2.p(id, rootView);
                                                    if(valueTextView != null) {
                                                        id = ViewIds.viewStub;
                                                        LinearLayout viewStub = (LinearLayout)u0.f_2.p(id, rootView);
                                                        if(viewStub != null) {
                                                            // rootLayout is passed twice, so rootView and
                                                            // rootLayout hold the same view.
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
        // Reached only after a null lookup; getResourceName turns id into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
