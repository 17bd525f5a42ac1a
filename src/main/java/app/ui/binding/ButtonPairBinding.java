/*
 * Pairs a MaterialButton root with a second MaterialButton reference; the constructor stores both
 * as given, and getRoot returns rootView, not button.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final MaterialButton rootView;
    @NonNull
    public final MaterialButton button;

    public ButtonPairBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
