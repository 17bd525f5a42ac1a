/*
 * a() calls the inherited b with true; StepListBuilder adds one for each later group whose c() is
 * false.
 */
package com.google.android.libraries.navigation.internal.navheader;

public final class SpecWithTrueFlag extends com.google.android.libraries.navigation.internal.bn.f_2 {
  @Override
  public final com.google.android.libraries.navigation.internal.ms.g_2 a() {
    return b(true);
  }
}
