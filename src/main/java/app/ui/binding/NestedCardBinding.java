/*
 * Pairs a ConstraintLayout root with the CardItemBinding of the row placed inside it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Reach the row's views through item; item.getRoot() is the row's LinearLayout, not this
   * rootView.
   */
  @NonNull
  public final CardItemBinding item;

  public NestedCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardItemBinding item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
