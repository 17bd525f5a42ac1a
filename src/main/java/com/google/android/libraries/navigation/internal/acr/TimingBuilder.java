package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.bd_2;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class TimingBuilder extends bd_2 implements db_2 {
  public TimingBuilder() {
    super(TimingMessage.DEFAULT_INSTANCE);
  }
}
