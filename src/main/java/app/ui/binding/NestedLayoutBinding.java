/*
 * Wraps a constraint layout around one included layout, kept as a nested binding whose fields
 * reach its views, and returns the constraint layout from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Constraint layout wrapping one included binding. */
public final class NestedLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBinding3 styleSheetBinding;

    public NestedLayoutBinding(
        ConstraintLayout rootView,
        ProgressBinding3 styleSheetBinding
    ) {
        this.rootView = rootView;
        this.styleSheetBinding = styleSheetBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
