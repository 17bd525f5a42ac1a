/*
 * Holds fourteen views of one bottom sheet layout as public final fields, so a caller reaches each
 * by name once the binding is built; the constructor only stores what it is given, and getRoot
 * hands back the coordinator as the root.
 */
package layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import bike.cowboy.coreui.views.DisablingNestedScrollView;
import bike.cowboy.coreui.views.button.StateButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/** The views of cby_layout_bottom_sheet, looked up by BottomSheetView. */
public final class BottomSheetBinding implements ViewBinding {
    /**
     * Root of the binding and the value getRoot returns; the other fields are views supplied
     * alongside it.
     */
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final FloatingActionButton backFabButton;
    @NonNull public final Button closeButton;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final FrameLayout customViewLayout;
    @NonNull public final ImageView handleImageView;
    @NonNull public final FrameLayout headerView;
    @NonNull public final StateButton primaryButton;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View scrimLayout;
    @NonNull public final DisablingNestedScrollView scrollview;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final LinearLayout sheetLayout;
    @NonNull public final MaterialTextView subtitleTextView;
    @NonNull public final MaterialTextView titleTextView;

    public BottomSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton backFabButton,
            @NonNull Button closeButton, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout customViewLayout, @NonNull ImageView handleImageView,
            @NonNull FrameLayout headerView, @NonNull StateButton primaryButton, @NonNull View scrimLayout,
            @NonNull DisablingNestedScrollView scrollview, @NonNull MaterialButton secondaryButton,
            @NonNull LinearLayout sheetLayout, @NonNull MaterialTextView subtitleTextView,
            @NonNull MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.backFabButton = backFabButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.customViewLayout = customViewLayout;
        this.handleImageView = handleImageView;
        this.headerView = headerView;
        this.primaryButton = primaryButton;
        this.scrimLayout = scrimLayout;
        this.scrollview = scrollview;
        this.secondaryButton = secondaryButton;
        this.sheetLayout = sheetLayout;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Overrides ViewBinding's View-typed getRoot with the narrower CoordinatorLayout, so
        // callers get the coordinator without casting.
        return rootView;
    }
}
