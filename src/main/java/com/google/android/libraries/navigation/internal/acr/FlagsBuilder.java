package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class FlagsBuilder extends bd_2 implements db_2 {
  public FlagsBuilder() {
    super(FlagsMessage.DEFAULT_INSTANCE);
  }
}
