/*
 * Builder for FlagsMessage; its constructor passes FlagsMessage.DEFAULT_INSTANCE to the library as
 * its base.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class FlagsBuilder extends GeneratedMessageLite.Builder implements db_2 {
  public FlagsBuilder() {
    super(FlagsMessage.DEFAULT_INSTANCE);
  }
}
