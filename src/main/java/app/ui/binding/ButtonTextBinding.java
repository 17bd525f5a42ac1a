/*
 * Binds an existing view tree that has a constraint root, an action button and two texts. bind
 * looks each child up by id, in order, and builds the binding only when all three are found;
 * otherwise it fails with a message naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import bike.cowboy.app.R;

import com.google.android.material.textview.MaterialTextView;

/** Constraint layout with a button and two texts. */
public final class ButtonTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button actionButton;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ButtonTextBinding(
        ConstraintLayout root,
        Button actionButton,
        MaterialTextView titleText,
        MaterialTextView subtitleText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ButtonTextBinding bind(View root) {
        // id holds the last id looked up, so when a lookup comes back null it is that id, and no
        // later one, that the error reports.
        int id;
            id = R.id.action_button;
            Button actionButton = ((Button) ViewFinder.findChildViewById(R.id.action_button, root));
            if (actionButton != null) {
                id = R.id.title_text;
                MaterialTextView titleText = ((MaterialTextView) ViewFinder.findChildViewById(
                    R.id.title_text,
                    root
                ));
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    MaterialTextView subtitleText = ((MaterialTextView) ViewFinder.findChildViewById(
                        R.id.subtitle_text,
                        root
                    ));
                    if (subtitleText != null) {
                        // The cast makes the given root a ConstraintLayout; a root of another type
                        // throws ClassCastException here even though every child was found.
                        return new ButtonTextBinding(
                            (ConstraintLayout) root,
                            actionButton,
                            titleText,
                            subtitleText
                        );
                    }
                }
            }
        // Reached only when a lookup returned null: for example, with no title_text child, id is
        // R.id.title_text and the message ends in that id's full resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
