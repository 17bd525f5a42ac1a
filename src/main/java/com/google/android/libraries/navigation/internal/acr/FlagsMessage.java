/*
 * Protobuf-lite message carrying three ints: firstValue_, secondValue_ and thirdValue_.
 * RouteMessage holds one of these in secondaryFlags_. The default instance is made and registered
 * once at class load. a(int, Object) gives the library new instances, FlagsBuilder, the default,
 * the parser or the schema.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;
import com.google.android.libraries.navigation.internal.acj.dl_2;

public final class FlagsMessage extends GeneratedMessageLite implements db_2 {
  public static final FlagsMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  public int firstValue_;
  public int secondValue_;
  public int thirdValue_;

  static {
    FlagsMessage flagsMessage = new FlagsMessage();
    DEFAULT_INSTANCE = flagsMessage;
    GeneratedMessageLite.registerDefaultInstance(FlagsMessage.class, flagsMessage);
  }

  private FlagsMessage() {
    // Reads the shared empty instance; the value itself is not used.
    dl_2 emptyList = dl_2.b;
  }

  @Override
  public final Object a(int i, Object obj) {
    // Selector values are shifted down by one: i=1 gives byte 1, i=3 the schema, i=4 a new
    // message, i=5 a builder, i=6 the default and i=7 the parser. Every other value, i=2 included,
    // gives null.
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new FlagsMessage();
      }
      if (index == 4) {
        return new FlagsBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        // The check, lock and re-check sequence builds PARSER only once even when several threads
        // arrive first together.
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (FlagsMessage.class) {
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
      // The objects are read in order together with the info string, so their position must not
      // change.
      Object[] objects = {"", "", ""};
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
  }
}
