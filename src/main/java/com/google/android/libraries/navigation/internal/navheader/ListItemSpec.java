/*
 * Row spec for a single route: a() passes true, false and ap.i(ada.i_2.h) to the inherited b, and
 * StepListBuilder adds it right after a ListSpecWithTrueFlag row.
 */
package com.google.android.libraries.navigation.internal.navheader;

import com.google.android.libraries.navigation.internal.bn.y_2;
import com.google.android.libraries.navigation.internal.xd.ap;

public final class ListItemSpec extends y_2 {
  @Override
  public final com.google.android.libraries.navigation.internal.ms.g_2 a() {
    return b(true, false, ap.i(com.google.android.libraries.navigation.internal.ada.i_2.h));
  }
}
