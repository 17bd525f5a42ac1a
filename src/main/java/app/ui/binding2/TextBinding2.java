/*
 * Holds the views of a section title row. bind looks up the title, the note and the button in that
 * order and wraps them, or throws naming the first missing id. getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.navigation2.ViewIds;

/** A section title row: the title, a note under it and an action button. */
public final class TextBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView text;
    public final MaterialTextView subtitle;
    public final MaterialButton button;

    public TextBinding2(ConstraintLayout rootView, MaterialTextView text, MaterialTextView subtitle, MaterialButton button) {
        this.rootView = rootView;
        this.text = text;
        this.subtitle = subtitle;
        this.button = button;
    }

    /** All three views must exist; the first missing one is named in the exception. */
    public static TextBinding2 bind(View rootView) {
        int id = ViewIds.text;
        MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            // The note is found under ViewIds.subtitleTextView, the same id name CellBinding uses
            // for its subtitle.
            id = ViewIds.subtitleTextView;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = ViewIds.button;
                MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The root is cast only after all three children are found; a root that is not
                    // a ConstraintLayout throws ClassCastException here.
                    return new TextBinding2((ConstraintLayout) rootView, text, subtitle, button);
                }
            }
        }
        // id holds whichever lookup failed; if text is found but the note is not, the message
        // names subtitleTextView.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
