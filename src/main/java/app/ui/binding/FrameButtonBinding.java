/*
 * Exposes a FrameLayout root and the MaterialButton inside it as final fields set once by the
 * constructor; getRoot returns the FrameLayout so the caller can attach or show it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FrameButtonBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
