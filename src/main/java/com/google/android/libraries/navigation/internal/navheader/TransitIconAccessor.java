/*
 * Singleton accessor whose result ignores the view model: after the cast to tr.a_2 it returns
 * z.b_2.h(), the same call IconAccessor makes, and ManeuverHeaderAdapter binds it as az of the
 * second row.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class TransitIconAccessor implements cx {
  public static final TransitIconAccessor INSTANCE = new TransitIconAccessor();

  private TransitIconAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    return com.google.android.libraries.navigation.internal.z.b_2.h();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
