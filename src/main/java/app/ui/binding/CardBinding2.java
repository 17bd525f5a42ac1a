/*
 * Holds the found views of the help screen's maintenance card so the binder sets them directly;
 * getRoot returns the card view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.wheel.ProgressWheelView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the maintenance card of the help screen: a progress wheel around an icon, a label, the
 * amount still due or the settled text, and a summary. HelpBinder builds it.
 */
public final class CardBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * This is a ProgressBar separate from progressWheel; the binding keeps both and sets the
   * visibility of neither.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView label;

  /**
   * dueGroup is a LinearLayout while settledGroup is a single MaterialTextView; which one shows is
   * left to the code that binds the card.
   */
  @NonNull
  public final LinearLayout dueGroup;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView settledGroup;

  @NonNull
  public final ProgressWheelView progressWheel;

  @NonNull
  public final View divider;

  /**
   * Arguments are stored as given and are not checked. Several share the MaterialTextView type, so
   * swapping label, summaryText or settledGroup still compiles but binds the wrong view.
   */
  public CardBinding2(@NonNull MaterialCardView rootView, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView icon, @NonNull MaterialTextView label, @NonNull LinearLayout dueGroup,
      @NonNull MaterialTextView summaryText, @NonNull MaterialTextView settledGroup,
      @NonNull ProgressWheelView progressWheel, @NonNull View divider) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.icon = icon;
    this.label = label;
    this.dueGroup = dueGroup;
    this.summaryText = summaryText;
    this.settledGroup = settledGroup;
    this.progressWheel = progressWheel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
