/*
 * Builder for TimingMessage; its constructor passes TimingMessage.DEFAULT_INSTANCE to the library
 * as its starting message.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class TimingBuilder extends GeneratedMessageLite.Builder implements db_2 {
  public TimingBuilder() {
    super(TimingMessage.DEFAULT_INSTANCE);
  }
}
