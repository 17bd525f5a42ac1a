/*
 * Protobuf-lite message with an int count_ and an Object-typed nested_ field, whose schema names
 * TextMessage and GroupMessage. A single default instance is built and registered when the class
 * loads. The library calls a(int, Object) to get a new instance, a NestedBuilder, the default, the
 * cached parser or the schema.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class NestedMessage extends GeneratedMessageLite implements db_2 {
  public static final NestedMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  public int count_ = 0;
  public Object nested_;

  static {
    NestedMessage nestedMessage = new NestedMessage();
    DEFAULT_INSTANCE = nestedMessage;
    GeneratedMessageLite.registerDefaultInstance(NestedMessage.class, nestedMessage);
  }

  private NestedMessage() {}

  @Override
  public final Object a(int i, Object obj) {
    // With i=4 the index is 3 and a new message comes back, and with i=7 the index is 6 and the
    // shared parser comes back. i=2 maps to 1, which falls through to null.
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new NestedMessage();
      }
      if (index == 4) {
        return new NestedBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        // Double-checked locking on the volatile PARSER means it is built at most once, and other
        // threads see it only after it is fully built.
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (NestedMessage.class) {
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
      // The Class entries let the schema reach TextMessage and GroupMessage, and their position
      // among the objects matters.
      Object[] objects = {"", "", TextMessage.class, GroupMessage.class};
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
  }
}
