/*
 * Singleton accessor that returns F() of the tr.a_2 view model; ManeuverHeaderAdapter's third row
 * uses it twice, directly for aw and wrapped by bz.a for G.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class FlagAccessor implements cx {
  public static final FlagAccessor INSTANCE = new FlagAccessor();

  private FlagAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).F();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
