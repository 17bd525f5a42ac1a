/*
 * Gives a list adapter a row that never changes after inflation. getLayoutId reports one fixed ID,
 * and inflateBinding builds the view and checks that its two required children exist. The
 * coordinator and the bind step are both empty.
 */
package app.groups5;

import app.ui.binding.LinearRootBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.keyevent.ViewFinder;
import app.ui.kit.BindingAdapter;
import app.ui.kit.Coordinator;

import java.util.List;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The fixed row a private profile shows after its groups: a caption and an image, with nothing to
 * bind per item.
 */
public final class ListItemViewFactory extends BindingAdapter<Coordinator, androidx.viewbinding.ViewBinding> {
    public final int layoutId;

    public ListItemViewFactory() {
        layoutId = 2131362149;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view comes back unattached and the parent only supplies
        // layout parameters.
        View view = layoutInflater.inflate(2131558740, viewGroup, false);
        // i holds the ID being checked, so the exception names the first missing child; the text
        // view is checked before the image view.
        int i = 2131362835;
        if (((MaterialTextView) ViewFinder.find(2131362835, view)) != null) {
            i = 2131362899;
            if (((ShapeableImageView) ViewFinder.find(2131362899, view)) != null) {
                // The root is cast to LinearLayout, so a layout with any other root type throws
                // ClassCastException here.
                return new LinearRootBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final Coordinator createCoordinator(androidx.viewbinding.ViewBinding binding) {
        return new Coordinator() {
        };
    }

    @Override
    public final void bindContent(Coordinator coordinator, androidx.viewbinding.ViewBinding binding, List<? extends Object> payloads) {
    }
}
