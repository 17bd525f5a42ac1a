/*
 * Inflates a screen layout rooted at a LinearLayout and binds seven required children, one of
 * which is an included sub-layout wrapped in its own PlayerBinding. inflate finds each child by id
 * in a fixed order, stops at the first one that is null, and throws with that id's resource name.
 * When every child is present, the views go to the constructor and stay reachable through final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bike.cowboy.coreui.views.button.StateButton;

import com.google.android.material.button.MaterialButton;

import app.keyevent.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final PlayerBinding itemBarInclude;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final StateButton stateButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Four parameters are TextView, so their order at the call site must match this signature
   * exactly. The field declaration order does not matter.
   */
  public DetailBinding(@NonNull LinearLayout rootView, @NonNull PlayerBinding itemBarInclude,
      @NonNull TextView firstLabel, @NonNull MaterialButton confirmButton,
      @NonNull TextView secondLabel, @NonNull StateButton stateButton, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.itemBarInclude = itemBarInclude;
    this.confirmButton = confirmButton;
    this.stateButton = stateButton;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container, and attachToRoot is
    // false, so the caller decides where the root is attached.
    View rootView = inflater.inflate(2131558962, null, false);
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = 2131361987;
      // The include is fetched as a plain View because only its own binding knows its inner
      // structure.
      View itemBarInclude = ViewFinder.find(2131361987, rootView);
      if (itemBarInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the include's own requirements are
      // checked before those of the later views in this method.
      PlayerBinding itemBarInclude2 = PlayerBinding.bind(itemBarInclude);

      id = 2131362543;
      TextView firstLabel = ViewFinder.find(2131362543, rootView);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362829;
      MaterialButton confirmButton = ViewFinder.find(2131362829, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363289;
      TextView secondLabel = ViewFinder.find(2131363289, rootView);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131363672;
      StateButton stateButton = ViewFinder.find(2131363672, rootView);
      if (stateButton == null) {
        break missingId;
      }

      id = 2131363815;
      TextView thirdLabel = ViewFinder.find(2131363815, rootView);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363902;
      TextView fourthLabel = ViewFinder.find(2131363902, rootView);
      if (fourthLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The cast runs only after all
      // seven lookups pass.
      return new DetailBinding((LinearLayout)rootView, itemBarInclude2, firstLabel, confirmButton, secondLabel,
          stateButton, thirdLabel, fourthLabel);
    }
    // id holds the last id that was tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
