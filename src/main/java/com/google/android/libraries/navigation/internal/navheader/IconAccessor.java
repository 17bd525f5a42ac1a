/*
 * Singleton accessor whose result does not depend on the view model: after casting it to tr.a_2 it
 * returns z.b_2.h(), the same call TransitIconAccessor makes.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class IconAccessor implements cx {
  public static final IconAccessor INSTANCE = new IconAccessor();

  private IconAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    // The cast still rejects other model types with ClassCastException.
    com.google.android.libraries.navigation.internal.tr.a_2 bindingModel = (com.google.android.libraries.navigation.internal.tr.a_2) viewModel;
    return com.google.android.libraries.navigation.internal.z.b_2.h();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
