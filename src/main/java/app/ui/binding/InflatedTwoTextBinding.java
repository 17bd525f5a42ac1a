/*
 * Inflates a ConstraintLayout row holding a description and a title TextView and keeps typed
 * references to both. inflate checks each child in turn and throws with the resource name of the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

public final class InflatedTwoTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    public InflatedTwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
                                  @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static InflatedTwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for layout parameters; attachToRoot is false, so the returned
        // root is not yet in the parent and the caller must add it.
        View root = inflater.inflate(2131558838, parent, false);
        int id = 2131362516;
        TextView descriptionText = (TextView) ViewFinder.findViewById(2131362516, root);
        if (descriptionText != null) {
            id = 2131362600;
            TextView titleText = (TextView) ViewFinder.findViewById(2131362600, root);
            if (titleText != null) {
                // The root cast runs only after both children are found, so a missing child is
                // reported before any type mismatch of the root.
                return new InflatedTwoTextBinding((ConstraintLayout) root, descriptionText, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
