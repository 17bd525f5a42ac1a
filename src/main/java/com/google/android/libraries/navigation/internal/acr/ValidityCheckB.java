/*
 * Accepts a number only when RegisterAddress.forNumber gives a nonzero result for it; the single
 * INSTANCE is among RouteMessage's schema objects.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bo;

final class ValidityCheckB implements bo {
  static final bo INSTANCE = new ValidityCheckB();

  private ValidityCheckB() {
  }

  @Override // com.google.android.libraries.navigation.internal.acj.bo
  public final boolean a(int i) {
    return RegisterAddress.forNumber(i) != 0;
  }
}
