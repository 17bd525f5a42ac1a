package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class RouteBuilder extends bd_2 implements db_2 {
  public RouteBuilder() {
    super(RouteMessage.DEFAULT_INSTANCE);
  }
}
