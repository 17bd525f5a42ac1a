/*
 * Holds sixteen references for a CoordinatorLayout screen, counting the root. They are an app bar
 * and a toolbar, a header and a footer IconItemBinding, a CellBinding, a RecyclerView, a hero
 * image, title text, a LinearLayout, a linear progress indicator, a Lottie animation, three
 * MaterialButtons and a BeldenoContainer. The class has no lookup of its own, so whoever builds it
 * passes every view to the constructor. getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;
import app.ui.binding2.CellBinding;
import app.ui.binding2.IconItemBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class MainScreenBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton bottomButton;

    @NonNull
    public final IconItemBinding footerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final IconItemBinding headerBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A CellBinding kept alongside the MaterialToolbar field; the constructor takes them as
     * separate arguments, so they need not refer to the same view.
     */
    @NonNull
    public final CellBinding toolbarBinding;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final BeldenoContainer snickersContainer;

    /**
     * Arguments follow a different order than the fields. The LinearLayout arrives fourth and is
     * stored as contentLayout, and the BeldenoContainer arrives as snackbarContainer and is stored
     * as snickersContainer. The MaterialToolbar and the bottom button come last. Callers must keep
     * this argument order, since several neighbouring parameters share a type and a swap would
     * still compile.
     */
    public MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                             @NonNull MaterialButton actionButton, @NonNull LinearLayout linearLayout,
                             @NonNull IconItemBinding headerBinding, @NonNull CellBinding toolbarBinding,
                             @NonNull RecyclerView recyclerView, @NonNull ImageView heroImage,
                             @NonNull MaterialTextView titleText, @NonNull LinearProgressIndicator progressIndicator,
                             @NonNull IconItemBinding footerBinding, @NonNull LottieAnimationView animationView,
                             @NonNull MaterialButton secondaryButton, @NonNull BeldenoContainer snackbarContainer,
                             @NonNull MaterialToolbar toolbar, @NonNull MaterialButton bottomButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.animationView = animationView;
        this.bottomButton = bottomButton;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.heroImage = heroImage;
        this.headerBinding = headerBinding;
        this.contentLayout = linearLayout;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.snickersContainer = snackbarContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
