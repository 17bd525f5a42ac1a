/*
 * Protobuf-lite message holding two ints, first_ and second_, and a NestedMessage in nested_,
 * which is null until something sets it. The default instance is created and registered in the
 * static block before any SettingsBuilder can use it. a(int, Object) is the single entry point for
 * new instances, builders, the default, the parser and the schema.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class SettingsMessage extends GeneratedMessageLite implements db_2 {
  public static final SettingsMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  public int first_;
  public NestedMessage nested_;
  public int second_;

  static {
    SettingsMessage settingsMessage = new SettingsMessage();
    DEFAULT_INSTANCE = settingsMessage;
    GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
  }

  private SettingsMessage() {}

  @Override
  public final Object a(int i, Object obj) {
    // Mapping: i=1 gives byte 1, i=3 the schema, i=4 a new message, i=5 a SettingsBuilder, i=6 the
    // default, i=7 the parser, and anything else gives null. obj is never read.
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new SettingsMessage();
      }
      if (index == 4) {
        return new SettingsBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        // PARSER is volatile and re-read under the class lock, so concurrent first callers all
        // receive the same object.
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage.class) {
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
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
  }
}
