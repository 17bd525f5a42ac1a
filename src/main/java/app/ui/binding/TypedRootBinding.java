/*
 * Serves several single-view layouts with one binding type: variant picks the type that getRoot
 * checks the stored view against before returning it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class TypedRootBinding implements ViewBinding {
    // Selects the view type under which getRoot() returns the bound view
    public final int variant;
    public final View boundView;

    public TypedRootBinding(View boundView, int variant) {
        this.variant = variant;
        this.boundView = boundView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variants 0 to 3 cast to a card, a constraint layout, a text view or a floating action
        // button, and a mismatch throws ClassCastException. Any other value, such as 4, returns
        // the view unchecked.
        switch (variant) {
            case 0: return (MaterialCardView) this.boundView;
            case 1: return (ConstraintLayout) this.boundView;
            case 2: return (MaterialTextView) this.boundView;
            case 3: return (FloatingActionButton) this.boundView;
            default: return this.boundView;
        }
    }
}
