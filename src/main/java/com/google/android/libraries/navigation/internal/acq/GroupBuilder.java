/*
 * Builder for GroupMessage; its constructor passes GroupMessage.DEFAULT_INSTANCE to the library as
 * its starting value.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;

public final class GroupBuilder extends GeneratedMessageLite.Builder implements db_2 {
  public GroupBuilder() {
    super(GroupMessage.DEFAULT_INSTANCE);
  }
}
