package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.EmptyStateBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the notification settings screen (layout fragment_notifications): the sections of
 * settings in a scroll view, the footer with its button, and the loading, empty and error views;
 * the root is the screen.
 */
public final class NotificationsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final CellBinding cell;
    @NonNull
    public final TextView footerTextView;
    @NonNull
    public final LinearLayout sectionsLayout;
    @NonNull
    public final LottieAnimationView animationView;

    /** The parameters are positional: keep their order matching the declarations. */
    public NotificationsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView,
            @NonNull EmptyStateBinding emptyState, @NonNull Button retryButton, @NonNull CellBinding cell,
            @NonNull TextView footerTextView, @NonNull LinearLayout sectionsLayout,
            @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.emptyState = emptyState;
        this.retryButton = retryButton;
        this.cell = cell;
        this.footerTextView = footerTextView;
        this.sectionsLayout = sectionsLayout;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
