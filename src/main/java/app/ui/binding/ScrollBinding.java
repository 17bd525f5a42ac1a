/*
 * Holds references for a layout rooted at a ScrollView with a header section, a submit button and
 * a BeldenoContainer. Instances come only from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.button.MaterialButton;

import app.ui.binding2.DetailItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DetailItemBinding headerSection;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final BeldenoContainer snickersContainer;

  /**
   * Each parameter has a distinct type, so a wrong argument order fails to compile instead of
   * wiring the wrong view.
   */
  public ScrollBinding(@NonNull ScrollView rootView, @NonNull DetailItemBinding headerSection,
      @NonNull MaterialButton submitButton, @NonNull BeldenoContainer snickersContainer) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.submitButton = submitButton;
    this.snickersContainer = snickersContainer;
  }

  /**
   * Returns the ScrollView from the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
