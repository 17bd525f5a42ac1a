/*
 * Spec whose a() calls the inherited b with true; StepListBuilder puts one before each route's
 * ListItemSpec.
 */
package com.google.android.libraries.navigation.internal.navheader;

public final class ListSpecWithTrueFlag extends com.google.android.libraries.navigation.internal.bn.l_2 {
  @Override
  public final com.google.android.libraries.navigation.internal.ms.g_2 a() {
    return b(true);
  }
}
