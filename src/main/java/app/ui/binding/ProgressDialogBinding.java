/*
 * Inflates a progress dialog layout and binds its texts, dismiss button and progress indicator.
 * inflate checks required ids one at a time in a fixed order, throws naming the first absent one,
 * and otherwise returns a binding over the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.keyevent.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView percentText;

  public ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull MaterialButton actionButton, @NonNull TextView statusText,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes give no LayoutParams until the
    // dialog or caller attaches it.
    View root = inflater.inflate(R.layout.progress_dialog, null, false);
    // id tracks the lookup in progress; if message_text is absent while everything checked before
    // it exists, the break leaves id as R.id.message_text and the message names it.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = (TextView) ViewFinder.findOptionalView(R.id.header_text, root);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader =
          (LinearLayout) ViewFinder.findOptionalView(R.id.layout_header, root);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.message_title_text;
      // Field names differ from ids: message_title_text, message_text and message_caption_text
      // fill titleText, subtitleText and captionText.
      TextView titleText = (TextView) ViewFinder.findOptionalView(R.id.message_title_text, root);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView subtitleText = (TextView) ViewFinder.findOptionalView(R.id.message_text, root);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.message_caption_text;
      TextView captionText =
          (TextView) ViewFinder.findOptionalView(R.id.message_caption_text, root);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      // dismiss_button becomes actionButton, the only button in this binding.
      MaterialButton actionButton =
          (MaterialButton) ViewFinder.findOptionalView(R.id.dismiss_button, root);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      // The view with id header becomes statusText, and splash_text further down becomes
      // percentText.
      TextView statusText = (TextView) ViewFinder.findOptionalView(R.id.header, root);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress;
      // The binding only stores this indicator; it sets no progress itself.
      LinearProgressIndicator progressBar =
          (LinearProgressIndicator) ViewFinder.findOptionalView(R.id.progress, root);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView percentText = (TextView) ViewFinder.findOptionalView(R.id.splash_text, root);
      if (percentText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // surfaces as ClassCastException here.
      return new ProgressDialogBinding((LinearLayout) root, titleText, subtitleText, captionText,
          actionButton, statusText, progressBar, percentText);
    }
    // getResourceName gives the package:type/name string used in the exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
