/*
 * Binds a layout made of a single text view, which is both the only field and the root returned by
 * getRoot, with no container around it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Binding whose root is a single text view. */
public final class TextOnlyBinding implements ViewBinding {
    public final MaterialTextView textView;

    public TextOnlyBinding(
        MaterialTextView textView
    ) {
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }
}
