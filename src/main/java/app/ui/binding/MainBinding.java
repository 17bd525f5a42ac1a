/*
 * Binds an already inflated screen whose root is a CoordinatorLayout holding an app bar, header,
 * avatar, text views, panels and toolbar. bind performs fifteen lookups in ascending ID order
 * inside a labeled block, setting id before each. The first null result breaks out with id naming
 * that view, and the code after the block throws a NullPointerException with its resource name.
 * One child is wrapped in a nested DetailItemBinding as soon as it is found. The collapsing
 * toolbar and the header title must be present but are not stored; the constructor receives the
 * root, twelve child views and the nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.keyevent.ViewFinder;

import app.ui.binding2.DetailItemBinding;

import bike.cowboy.coreui.views.button.StateButton;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final StateButton stateButton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final ImageView headerImage;
    /**
     * Built by DetailItemBinding.bind from the child found under its ID, so the panel's own views
     * are reached through this nested binding rather than through fields here.
     */
    @NonNull
    public final DetailItemBinding headerPanel;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final BeldenoContainer snickersContainer;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final LinearLayout firstPanel;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final LinearLayout secondPanel;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the references as given; only bind checks them, so a direct caller must supply
     * non-null views itself.
     */
    public MainBinding(@NonNull CoordinatorLayout rootView, @NonNull StateButton stateButton,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout headerFrame, @NonNull ImageView headerImage,
            @NonNull DetailItemBinding headerPanel, @NonNull FrameLayout contentFrame,
            @NonNull ShapeableImageView avatarImage, @NonNull BeldenoContainer snickersContainer,
            @NonNull MaterialTextView titleView, @NonNull LinearLayout firstPanel,
            @NonNull MaterialTextView subtitleView, @NonNull LinearLayout secondPanel,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.stateButton = stateButton;
        this.appBar = appBar;
        this.headerFrame = headerFrame;
        this.headerImage = headerImage;
        this.headerPanel = headerPanel;
        this.contentFrame = contentFrame;
        this.avatarImage = avatarImage;
        this.snickersContainer = snickersContainer;
        this.titleView = titleView;
        this.firstPanel = firstPanel;
        this.subtitleView = subtitleView;
        this.secondPanel = secondPanel;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    /**
     * Unlike an inflate factory, bind takes a view inflated elsewhere and neither inflates nor
     * attaches anything.
     */
    @NonNull
    public static MainBinding bind(@NonNull View view) {

        int id;
        // The labeled block lets each failed check jump straight to the shared error path below
        // instead of repeating the throw fifteen times.
        missingId: {
            id = 2131361857;
            StateButton stateButton = (StateButton) ViewFinder.findChildViewById(id, view);
            if (stateButton == null) {
                break missingId;
            }

            id = 2131361929;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362426;
            // The collapsing toolbar has to be present for bind to succeed, even though the
            // constructor takes no argument for it.
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(id,
                    view);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = 2131362468;
            FrameLayout headerFrame = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (headerFrame == null) {
                break missingId;
            }

            id = 2131362851;
            ImageView headerImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (headerImage == null) {
                break missingId;
            }

            id = 2131362924;
            // Like the collapsing toolbar, this view is required by bind but not kept by the
            // binding.
            MaterialTextView headerTitle = (MaterialTextView) ViewFinder.findChildViewById(id, view);
            if (headerTitle == null) {
                break missingId;
            }

            id = 2131362943;
            View headerBinding = ViewFinder.findChildViewById(id, view);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so the nested binding is built even
            // when a view further down is missing and bind then throws.
            DetailItemBinding headerPanel = DetailItemBinding.bind(headerBinding);

            id = 2131363086;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131363087;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131363720;
            // A view of another type under this ID throws ClassCastException at this cast rather
            // than the missing-view exception.
            BeldenoContainer snickersContainer = (BeldenoContainer) ViewFinder.findChildViewById(id, view);
            if (snickersContainer == null) {
                break missingId;
            }

            id = 2131363807;
            MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363854;
            LinearLayout firstPanel = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (firstPanel == null) {
                break missingId;
            }

            id = 2131363902;
            MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363907;
            LinearLayout secondPanel = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (secondPanel == null) {
                break missingId;
            }

            id = 2131363908;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar == null) {
                break missingId;
            }

            // view itself is never searched. If it is not a CoordinatorLayout, this cast throws
            // ClassCastException, and only after all fifteen lookups have succeeded.
            CoordinatorLayout rootView = (CoordinatorLayout) view;
            return new MainBinding(rootView, stateButton, appBar, headerFrame, headerImage, headerPanel, contentFrame,
                    avatarImage, snickersContainer, titleView, firstPanel, subtitleView, secondPanel, toolbar);
        }
        // id holds the ID set just before the failing lookup. For example, if only the avatar
        // image is missing, the eight earlier lookups pass, and the message names the avatar
        // image's resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
