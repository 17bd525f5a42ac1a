/*
 * Singleton accessor that returns p() of the tr.a_2 view model; ManeuverHeaderAdapter binds it
 * through y_2.H on the ManeuverImageView.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class PointAccessor implements cx {
  public static final PointAccessor INSTANCE = new PointAccessor();

  private PointAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    // Other model types fail this cast with ClassCastException.
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).p();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
