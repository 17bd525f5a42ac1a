/*
 * Singleton accessor that supplies the rows for StepListBuilder's list: it casts the view model to
 * uh.b_2 and returns StepListBuilder.buildItems of it, calling buildItems again on every call.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class ItemsAccessor implements cx {
  public static final ItemsAccessor INSTANCE = new ItemsAccessor();

  private ItemsAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    return com.google.android.libraries.navigation.internal.navheader.StepListBuilder.buildItems((com.google.android.libraries.navigation.internal.uh.b_2) viewModel);
  }

  @Override
  public final boolean b() {
    return false;
  }
}
