/*
 * Gathers the fourteen fields of the home screen so the fragment using the layout can reach each
 * one directly. The constructor only assigns its parameters in order; it does no lookup or
 * validation, so the inflater that builds it must pass views already found in cby_fragment_main.
 * Two of the fields, loading and header, are nested bindings that carry their own sub-views, and
 * bottomSheet and detailSheet are held as two separate BottomSheetView fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.bikeconnectui.LockButton;
import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.banner.BannerContainer;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the home screen (layout cby_fragment_main), built by FragmentMainBindingInflater.
 */
public final class CbyFragmentMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BannerContainer banner;

  @NonNull
  public final BottomSheetView bottomSheet;

  /**
   * Being a FragmentContainerView, it hosts the screens shown here as fragments placed inside it.
   */
  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final LockButton lockButton;

  /**
   * A nested binding; the loading views are reached through its own fields, not through this
   * class.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final BottomSheetView detailSheet;

  // Holds the sheets; its bottom margin follows the map mode.
  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final BeldenoContainer snickersContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A TextView separate from fab, so the label text is set here rather than on the button.
   */
  @NonNull
  public final TextView fabLabel;

  public CbyFragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerContainer banner, @NonNull BottomSheetView bottomSheet,
      @NonNull FragmentContainerView navHost, @NonNull LockButton lockButton,
      @NonNull LoadingBinding loading, @NonNull TextView sheetTitle,
      @NonNull BottomSheetView detailSheet, @NonNull LinearLayout sheetContainer,
      @NonNull ProfileHeaderBinding header, @NonNull BeldenoContainer snickersContainer,
      @NonNull MaterialToolbar toolbar, @NonNull FloatingActionButton fab,
      @NonNull TextView fabLabel) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomSheet = bottomSheet;
    this.navHost = navHost;
    this.lockButton = lockButton;
    this.loading = loading;
    this.sheetTitle = sheetTitle;
    this.detailSheet = detailSheet;
    this.sheetContainer = sheetContainer;
    this.header = header;
    this.snickersContainer = snickersContainer;
    this.toolbar = toolbar;
    this.fab = fab;
    this.fabLabel = fabLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
