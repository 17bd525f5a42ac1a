package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class ExtrasBuilder extends bd_2 implements db_2 {
  public ExtrasBuilder() {
    super(ExtrasMessage.DEFAULT_INSTANCE);
  }
}
