/*
 * Singleton accessor that returns b() of the maneuver held in the tr.a_2 view model's g();
 * ManeuverHeaderAdapter binds it through y_2.u on the header's root container.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;
import com.google.common.base.Preconditions;

public final class ManeuverDetailAccessor implements cx {
  public static final ManeuverDetailAccessor INSTANCE = new ManeuverDetailAccessor();

  private ManeuverDetailAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    // Models of any other type fail this cast with ClassCastException.
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    int i = com.google.android.libraries.navigation.internal.navheader.ManeuverHeaderAdapter.ROW_INDEX;
    com.google.android.libraries.navigation.internal.an.a_2 maneuver = bindingModel.g();
    // g() passes through Preconditions.checkNotNull first. If g() were null, maneuver.b() below would throw
    // NullPointerException.
    Preconditions.checkNotNull(maneuver);
    // The value comes straight from maneuver.b() with no further check or conversion.
    return maneuver.b();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
