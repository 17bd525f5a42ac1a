/*
 * Holds typed references to the activation screen's views, so callers reach them as fields instead
 * of looking each one up. The constructor stores each view once in a final field, and getRoot
 * returns the scroll view given as rootView.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.activation.ActivationEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the plan activation screen: the code field, its submit button, a message, the
 * progress animation and a button that closes the screen.
 */
public final class InsuranceActivationBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView so getRoot can return it through a covariant return type, and
     * callers need no cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ActivationEditText codeInput;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton closeButton;

    // Shown together when the code is refused
    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final View errorDivider;

    @NonNull
    public final TextView errorText;

    /**
     * Takes views that already exist and only stores them: nothing here finds, inflates or checks
     * them, so the caller must pass a non-null view for each role.
     */
    public InsuranceActivationBinding(@NonNull NestedScrollView rootView, @NonNull ActivationEditText codeInput,
            @NonNull MaterialButton submitButton, @NonNull TextView message, @NonNull LottieAnimationView animationView,
            @NonNull MaterialButton closeButton, @NonNull ImageView errorIcon, @NonNull View errorDivider,
            @NonNull TextView errorText) {
        // The fields are final, so no view can be swapped after construction.
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.message = message;
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.errorIcon = errorIcon;
        this.errorDivider = errorDivider;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
