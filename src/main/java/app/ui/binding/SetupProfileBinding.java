/*
 * Groups the views of the profile setup screen so screen code can reach each one without looking
 * up ids. The constructor stores every reference, including the three included bindings, and
 * getRoot hands back the ConstraintLayout that holds them all. Nothing here looks views up, so
 * whoever builds it must find and pass all nine.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the community profile setup screen; app.leaderboard.setup.ProfileBindingFactory
 * builds it.
 */
public final class SetupProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnSubmit;
    /**
     * A ConstraintLayout Group is not the parent of its views; setting its visibility shows or
     * hides every view it references at once.
     */
    @NonNull
    public final Group itemsLayout;
    @NonNull
    public final DetailItemBinding layoutProfileDetails;
    @NonNull
    public final CellBinding pickerView;
    @NonNull
    public final BannerBinding banner;
    /**
     * Lottie animation view that plays the loading animation.
     */
    @NonNull
    public final LottieAnimationView lavAnimLoading;
    @NonNull
    public final MaterialButton btnSeeMoreMenu;
    @NonNull
    public final BeldenoContainer snickersContainer;

    public SetupProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit,
            @NonNull Group itemsLayout, @NonNull DetailItemBinding layoutProfileDetails,
            @NonNull CellBinding pickerView, @NonNull BannerBinding banner,
            @NonNull LottieAnimationView lavAnimLoading, @NonNull MaterialButton btnSeeMoreMenu,
            @NonNull BeldenoContainer snickersContainer) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.itemsLayout = itemsLayout;
        this.layoutProfileDetails = layoutProfileDetails;
        this.pickerView = pickerView;
        this.banner = banner;
        this.lavAnimLoading = lavAnimLoading;
        this.btnSeeMoreMenu = btnSeeMoreMenu;
        this.snickersContainer = snickersContainer;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the concrete layout without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
