/*
 * Binds a ConstraintLayout with a subtitle and a title MaterialTextView. bind looks up the
 * subtitle first and then the title, and throws a NullPointerException naming the first missing
 * resource if either is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import com.google.android.material.textview.MaterialTextView;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView subtitleText,
                          @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View root) {
        // If the subtitle is present but the title is not, id has moved on to 2131363902, so that
        // is the resource named in the message.
        int id = 2131363178;
        MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findViewById(2131363178, root);
        if (subtitleText != null) {
            id = 2131363902;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(2131363902, root);
            if (titleText != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed.
                return new TwoTextBinding((ConstraintLayout) root, subtitleText, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
