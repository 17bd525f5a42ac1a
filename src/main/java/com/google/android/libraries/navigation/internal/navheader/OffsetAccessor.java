/*
 * Singleton accessor that returns o() of the tr.a_2 view model; ManeuverHeaderAdapter binds it
 * through y_2.H on the first row of the header's right-hand column.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class OffsetAccessor implements cx {
  public static final OffsetAccessor INSTANCE = new OffsetAccessor();

  private OffsetAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).o();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
