/*
 * Holds the group search screen's views: a root ConstraintLayout, a search button, the nested
 * header and info bindings, the search field with its layout, the results list and the toolbar.
 * The constructor stores each argument once into a final field, and getRoot() returns the root as
 * a ConstraintLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding2.CellBinding;

/**
 * Binds the group search screen; GroupSearchBindingReference builds it from the inflated root.
 */
public final class GroupSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabSearch;

  /**
   * Nested header binding; its title, subtitle and action button sit there, not on this class.
   */
  @NonNull
  public final GroupSearchBinding layoutHeader;

  /**
   * Nested cell binding from the binding2 package, reached as a whole.
   */
  @NonNull
  public final CellBinding layoutInfo;

  /**
   * The outer text input layout; searchText holds the editable field inside it.
   */
  @NonNull
  public final TextInputLayout searchTil;

  /**
   * The list of search results.
   */
  @NonNull
  public final RecyclerView searchResultsRclv;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order differs from field meaning in places (header before info, layout before list);
   * callers must follow this order.
   */
  public GroupSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabSearch, @NonNull GroupSearchBinding layoutHeader,
      @NonNull CellBinding layoutInfo, @NonNull TextInputLayout searchTil,
      @NonNull RecyclerView searchResultsRclv, @NonNull TextInputEditText searchText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fabSearch = fabSearch;
    this.layoutHeader = layoutHeader;
    this.layoutInfo = layoutInfo;
    this.searchTil = searchTil;
    this.searchResultsRclv = searchResultsRclv;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  /**
   * Typed as ConstraintLayout for callers that need the concrete root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
