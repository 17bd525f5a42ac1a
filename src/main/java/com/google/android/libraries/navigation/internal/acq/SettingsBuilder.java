/*
 * Builder for SettingsMessage; its constructor passes SettingsMessage.DEFAULT_INSTANCE to the
 * library as its starting message.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class SettingsBuilder extends GeneratedMessageLite.Builder implements db_2 {
  public SettingsBuilder() {
    super(SettingsMessage.DEFAULT_INSTANCE);
  }
}
