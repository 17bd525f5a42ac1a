/*
 * Singleton accessor that returns r() of the tr.a_2 view model; ManeuverHeaderAdapter passes it to
 * bz.d together with two style values for the first and third rows.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class RouteStepAccessor implements cx {
  public static final RouteStepAccessor INSTANCE = new RouteStepAccessor();

  private RouteStepAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).r();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
