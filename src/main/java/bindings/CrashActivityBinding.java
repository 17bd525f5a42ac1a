/*
 * Keeps typed references to the views of the crash screen, including three nested bindings
 * (severitySheet, headerCell and card) whose own views are reached through them. The constructor
 * fills every reference once and none of them changes afterwards. getRoot hands the top-level
 * ConstraintLayout to whatever shows the screen.
 */
package bindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CardBinding;
import app.ui.binding2.CellBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the crash screen: its states (loading, timer card, lock, status), the severity
 * sheet, the header cell and the toolbar.
 */
public final class CrashActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView lockImageView;

    @NonNull
    public final BottomSheetView bottomSheet;

    /**
     * A nested ActionButtonsBinding, so the sheet's title, buttons and contact list are reached as
     * severitySheet.acceptButton, severitySheet.recycler and so on.
     */
    @NonNull
    public final ActionButtonsBinding severitySheet;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing it
     * shows or hides that whole set at once.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final MaterialTextView statusTextView;

    /**
     * A nested binding, and its views are reached through this field rather than directly on the
     * screen binding.
     */
    @NonNull
    public final CellBinding headerCell;

    @NonNull
    public final ImageView stateImageView;

    @NonNull
    public final FrameLayout lockLayout;

    @NonNull
    public final MaterialButton confirmCrashButton;

    @NonNull
    public final MaterialButton whatsHappeningButton;

    @NonNull
    public final MaterialButton imOkButton;

    @NonNull
    public final TextView positionTextView;

    @NonNull
    public final Button actionButton;

    /**
     * The Lottie animation view shown for the screen's loading state.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Another nested binding, for the timer card, whose views are reached through this field.
     */
    @NonNull
    public final CardBinding card;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialToolbar toolbar;

    public CrashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockImageView, @NonNull BottomSheetView
            bottomSheet, @NonNull ActionButtonsBinding severitySheet, @NonNull LinearLayout
            statusLayout, @NonNull Group contentGroup, @NonNull MaterialTextView statusTextView,
            @NonNull CellBinding headerCell, @NonNull ImageView stateImageView, @NonNull FrameLayout
            lockLayout, @NonNull MaterialButton confirmCrashButton, @NonNull MaterialButton
            whatsHappeningButton, @NonNull MaterialButton imOkButton, @NonNull TextView
            positionTextView, @NonNull Button actionButton, @NonNull LottieAnimationView
            loadingAnimation, @NonNull CardBinding card, @NonNull MaterialTextView titleTextView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.lockImageView = lockImageView;
        this.bottomSheet = bottomSheet;
        this.severitySheet = severitySheet;
        this.statusLayout = statusLayout;
        this.contentGroup = contentGroup;
        this.statusTextView = statusTextView;
        this.headerCell = headerCell;
        this.stateImageView = stateImageView;
        this.lockLayout = lockLayout;
        this.confirmCrashButton = confirmCrashButton;
        this.whatsHappeningButton = whatsHappeningButton;
        this.imOkButton = imOkButton;
        this.positionTextView = positionTextView;
        this.actionButton = actionButton;
        this.loadingAnimation = loadingAnimation;
        this.card = card;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
