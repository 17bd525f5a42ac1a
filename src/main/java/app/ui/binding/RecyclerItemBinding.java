/*
 * Inflates a layout whose root is itself a RecyclerView and wraps that root as a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public RecyclerItemBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, which may be null, only informs layout params; the root is never attached here, so
    // the caller adds it.
    View root = inflater.inflate(R.layout.recycler_item, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a RecyclerView, or this cast throws.
    return new RecyclerItemBinding((RecyclerView) root);
  }

}
