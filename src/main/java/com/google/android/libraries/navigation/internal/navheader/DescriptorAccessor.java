/*
 * Singleton binding accessor: it casts the view model to tr.a_2 and returns its d() value, which
 * ManeuverHeaderAdapter binds to the ManeuverImageView MANEUVER property.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.curvular.ck_2;
import com.google.android.libraries.navigation.internal.curvular.cx;

public final class DescriptorAccessor implements cx {
  public static final DescriptorAccessor INSTANCE = new DescriptorAccessor();

  private DescriptorAccessor() {
  }

  @Override
  public final Object a(ck_2 viewModel) {
    // Any other model type fails this cast with ClassCastException.
    return ((com.google.android.libraries.navigation.internal.tr.a_2) viewModel).d();
  }

  @Override
  public final boolean b() {
    return false;
  }
}
