/*
 * Holds the group info screen's views: a CoordinatorLayout root, an actions sheet with its nested
 * content binding, the list, the BeldenoContainer and the toolbar. The constructor stores each
 * argument unchanged, and getRoot() returns the root as a CoordinatorLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the group info screen with its actions sheet; app.groups.GroupInfoBinder builds it.
 */
public final class GroupInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The sheet that hosts the content bound by groupActionsBottomSheetContent.
   */
  @NonNull
  public final BottomSheetView actionsSheet;

  /**
   * Nested binding for the sheet's own views, reached through this field, not through
   * actionsSheet.
   */
  @NonNull
  public final SummaryBinding groupActionsBottomSheetContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BeldenoContainer snickersContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are stored as passed in this order, with no null or type checks.
   */
  public GroupInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetView actionsSheet,
      @NonNull SummaryBinding groupActionsBottomSheetContent,
      @NonNull RecyclerView recyclerView, @NonNull BeldenoContainer snickersContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionsSheet = actionsSheet;
    this.groupActionsBottomSheetContent = groupActionsBottomSheetContent;
    this.recyclerView = recyclerView;
    this.snickersContainer = snickersContainer;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
