package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class CountersBuilder extends bd_2 implements db_2 {
  public CountersBuilder() {
    super(CountersMessage.DEFAULT_INSTANCE);
  }
}
