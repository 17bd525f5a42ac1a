package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;

import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The community user profile screen (layout leaderboard_user_profile), built by
 * app.profile.LeaderboardUserProfileBinderFactory. Fields are named for the screen's users; the
 * constructor order is the factory's.
 */
public final class LeaderboardUserProfileBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    /** The share/actions sheet (R.id.actionButton). */
    @NonNull
    public final BottomSheetView actionsView;

    /** The error cell (R.id.badgeCard). */
    @NonNull
    public final CellBinding errorView;

    /** The badge sheet (R.id.bodySection). */
    @NonNull
    public final BottomSheetView bottomSheet;

    /** The group card (R.id.headerSection). */
    @NonNull
    public final GroupBinding groupSection;

    /** The collapsing header (R.id.mapCard). */
    @NonNull
    public final ProfileBinding profileBinding;

    @NonNull
    public final BottomSheetView memberSection;

    /** The rider's contact lines (R.id.memberSection2). */
    @NonNull
    public final ShapeImageBinding footerSection;

    /** The loading animation (R.id.progressView). */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RecyclerView recyclerView;

    /** Holds the snackbars (R.id.beldenoContainer). */
    @NonNull
    public final BeldenoContainer snickersContainer;

    public LeaderboardUserProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomSheetView actionsView, @NonNull CellBinding errorView,
            @NonNull BottomSheetView bottomSheet, @NonNull GroupBinding groupSection,
            @NonNull ProfileBinding profileBinding, @NonNull BottomSheetView memberSection,
            @NonNull ShapeImageBinding footerSection, @NonNull LottieAnimationView animationView,
            @NonNull RecyclerView recyclerView, @NonNull BeldenoContainer snickersContainer) {
        this.rootView = rootView;
        this.actionsView = actionsView;
        this.errorView = errorView;
        this.bottomSheet = bottomSheet;
        this.groupSection = groupSection;
        this.profileBinding = profileBinding;
        this.memberSection = memberSection;
        this.footerSection = footerSection;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.snickersContainer = snickersContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
