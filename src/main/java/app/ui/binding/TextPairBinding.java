/*
 * Binds an already inflated ConstraintLayout that contains two MaterialTextViews. bind looks up
 * the first text and then the second inside a labeled block. A null from either breaks out with id
 * naming that view, and the code after the block throws a NullPointerException with its resource
 * name; otherwise the root and both texts go to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView firstText;
    @NonNull
    public final MaterialTextView secondText;

    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView firstText,
            @NonNull MaterialTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static TextPairBinding bind(@NonNull View view) {

        int id;
        missingId: {
            id = 2131363807;
            MaterialTextView firstText = (MaterialTextView) ViewFinder.findChildViewById(id, view);
            if (firstText == null) {
                // Leaving the block here skips the second lookup, so id still names the first text
                // when the exception is built.
                break missingId;
            }

            id = 2131363902;
            MaterialTextView secondText = (MaterialTextView) ViewFinder.findChildViewById(id, view);
            if (secondText == null) {
                break missingId;
            }

            // The root is not looked up; it must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootView = (ConstraintLayout) view;
            return new TextPairBinding(rootView, firstText, secondText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
