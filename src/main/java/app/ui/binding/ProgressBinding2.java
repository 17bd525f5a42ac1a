/*
 * Binds an already inflated ConstraintLayout that holds a progress bar and three text labels. bind
 * looks up the four children in ascending ID order inside a labeled block. A null result breaks
 * out with id naming that view, and the code after the block throws a NullPointerException with
 * its resource name; on success all four go to the constructor with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

public final class ProgressBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;

    public ProgressBinding2(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ProgressBinding2 bind(@NonNull View view) {

        int id;
        missingId: {
            id = 2131363487;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363891;
            // Declared as TextView, so any TextView subclass under this ID passes the cast.
            TextView firstLabel = (TextView) ViewFinder.findChildViewById(id, view);
            if (firstLabel == null) {
                break missingId;
            }

            id = 2131364106;
            TextView secondLabel = (TextView) ViewFinder.findChildViewById(id, view);
            if (secondLabel == null) {
                break missingId;
            }

            id = 2131364107;
            TextView thirdLabel = (TextView) ViewFinder.findChildViewById(id, view);
            if (thirdLabel == null) {
                break missingId;
            }

            // The root is cast only after all four children were found; a root of another type
            // throws ClassCastException here.
            ConstraintLayout rootView = (ConstraintLayout) view;
            return new ProgressBinding2(rootView, progressBar, firstLabel, secondLabel, thirdLabel);
        }
        // For example, if only the last label is missing, three checks pass, id holds that label's
        // ID, and the message names its resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
