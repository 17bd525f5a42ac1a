/*
 * Singleton accessor that casts the view model to tr.a_2 but returns z.b_2.f() without reading it;
 * ManeuverHeaderAdapter binds it as az of the third row.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class ZoneIconAccessor implements cx {
  public static final ZoneIconAccessor INSTANCE = new ZoneIconAccessor();

  private ZoneIconAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    return com.google.android.libraries.navigation.internal.z.b_2.f();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
