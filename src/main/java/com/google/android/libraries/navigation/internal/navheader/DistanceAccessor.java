/*
 * Singleton accessor that returns H() of the tr.a_2 view model; ManeuverHeaderAdapter binds it as
 * the aw value of the second row in the header's right-hand column.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class DistanceAccessor implements cx {
  public static final DistanceAccessor INSTANCE = new DistanceAccessor();

  private DistanceAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).H();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
