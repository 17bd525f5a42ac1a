/*
 * Accepts a number only when LazyFactoryIndex.forNumber gives a nonzero result for it;
 * RouteMessage passes the single INSTANCE into its schema objects.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bo;

final class ValidityCheckA implements bo {
  static final bo INSTANCE = new ValidityCheckA();

  private ValidityCheckA() {
  }

  @Override // com.google.android.libraries.navigation.internal.acj.bo
  public final boolean a(int i) {
    return LazyFactoryIndex.forNumber(i) != 0;
  }
}
