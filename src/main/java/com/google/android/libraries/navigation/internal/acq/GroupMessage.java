package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class GroupMessage extends GeneratedMessageLite implements db_2 {
  public static final GroupMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;

  static {
    GroupMessage groupMessage = new GroupMessage();
    DEFAULT_INSTANCE = groupMessage;
    GeneratedMessageLite.registerDefaultInstance(GroupMessage.class, groupMessage);
  }

  private GroupMessage() {}

  @Override
  public final Object a(int i, Object obj) {
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new GroupMessage();
      }
      if (index == 4) {
        return new GroupBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (GroupMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new be_2(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      return DEFAULT_INSTANCE;
    } else {
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
    }
  }
}
