/*
 * Holds a card's title text and the fragment container beneath it as final fields set by the
 * constructor; getRoot returns the card itself.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a card with a title over a fragment container; care.confirmation.ui.SummaryViewBinder
 * builds it.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView title;

  /**
   * Being a FragmentContainerView, it receives the content under the title as a fragment placed
   * into it, not as views set on this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ContainerBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView title,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.title = title;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
