/*
 * Wraps a lone ConstraintLayout as a binding with no child references; the constructor stores it
 * and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public SingleLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
