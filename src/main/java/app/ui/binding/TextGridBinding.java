/*
 * Inflates a ConstraintLayout holding five MaterialTextViews and keeps them as labelOne to
 * labelFive. inflate checks each child in turn and returns the binding only when all five exist.
 * Otherwise it throws a NullPointerException with the first missing resource name. getRoot returns
 * the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.textview.MaterialTextView;

public final class TextGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView labelFive;

    @NonNull
    public final MaterialTextView labelFour;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelThree;

    @NonNull
    public final MaterialTextView labelTwo;

    /**
     * The first text view parameter is named valueOne but is stored in labelOne; the other
     * parameters keep matching names.
     */
    public TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView valueOne,
                           @NonNull MaterialTextView labelTwo, @NonNull MaterialTextView labelThree,
                           @NonNull MaterialTextView labelFour, @NonNull MaterialTextView labelFive) {
        this.rootView = rootView;
        this.labelOne = valueOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The parent only informs the layout parameters here; since attachToRoot is false, the
        // caller must add the root to a parent itself.
        View root = inflater.inflate(2131558840, parent, false);
        // id tracks the lookup under way. With the first two labels found and the third missing,
        // the exception names the resource for 2131362600.
        int id = 2131361855;
        MaterialTextView valueOne = (MaterialTextView) ViewFinder.findViewById(2131361855, root);
        if (valueOne != null) {
            id = 2131362543;
            MaterialTextView labelTwo = (MaterialTextView) ViewFinder.findViewById(2131362543, root);
            if (labelTwo != null) {
                id = 2131362600;
                MaterialTextView labelThree = (MaterialTextView) ViewFinder.findViewById(2131362600, root);
                if (labelThree != null) {
                    id = 2131362993;
                    MaterialTextView labelFour = (MaterialTextView) ViewFinder.findViewById(2131362993, root);
                    if (labelFour != null) {
                        id = 2131363196;
                        MaterialTextView labelFive = (MaterialTextView) ViewFinder.findViewById(2131363196, root);
                        if (labelFive != null) {
                            // The root cast runs only after all five lookups succeed.
                            return new TextGridBinding((ConstraintLayout) root, valueOne, labelTwo, labelThree, labelFour, labelFive);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
