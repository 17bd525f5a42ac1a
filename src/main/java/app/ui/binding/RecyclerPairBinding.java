/*
 * Holds a RecyclerView root and two more RecyclerViews, stored as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  /**
   * All three arguments are RecyclerViews, so only their order separates rootView, topList and
   * bottomList; a swap compiles silently.
   */
  public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView topList,
      @NonNull RecyclerView bottomList) {
    this.rootView = rootView;
    this.topList = topList;
    this.bottomList = bottomList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
