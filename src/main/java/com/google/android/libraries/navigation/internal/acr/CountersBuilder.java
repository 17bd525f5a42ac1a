/*
 * Builder for CountersMessage; its constructor passes the shared CountersMessage.DEFAULT_INSTANCE
 * to the library as its starting point.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class CountersBuilder extends GeneratedMessageLite.Builder implements db_2 {
  public CountersBuilder() {
    super(CountersMessage.DEFAULT_INSTANCE);
  }
}
