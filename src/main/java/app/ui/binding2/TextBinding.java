/*
 * View binding pairing a ConstraintLayout root with one TextView; it has no bind helper, so both
 * views come from whoever calls the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TextBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
