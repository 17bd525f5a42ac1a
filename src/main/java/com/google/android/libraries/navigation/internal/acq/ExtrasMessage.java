/*
 * Protobuf-lite message with a long timestamp_ and a map_ field of type bq. One default instance
 * is created and registered when the class loads, and every ExtrasBuilder starts from it. The
 * library reaches the class through a(int, Object), which returns new instances, builders, the
 * default, a lazily cached parser or the schema. ENUM_CONVERTER holds a LevelConverter that turns
 * stored numbers into NotificationSource values.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.bl_2;
import com.google.android.libraries.navigation.internal.acj.bq;
import com.google.android.libraries.navigation.internal.acj.br;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;
import com.google.android.libraries.navigation.internal.acj.dl_2;

public final class ExtrasMessage extends GeneratedMessageLite implements db_2 {
  public static final br ENUM_CONVERTER = new LevelConverter();
  public static final ExtrasMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  private int bitField0_;
  public long timestamp_;
  public bq map_;

  static {
    ExtrasMessage extrasMessage = new ExtrasMessage();
    DEFAULT_INSTANCE = extrasMessage;
    GeneratedMessageLite.registerDefaultInstance(ExtrasMessage.class, extrasMessage);
  }

  private ExtrasMessage() {
    // Reads the shared empty instance; the value itself is not used.
    dl_2 emptyList = dl_2.b;
    // map_ starts as the static bl_2.b rather than null, so every new instance holds that shared
    // reference until it is replaced.
    map_ = bl_2.b;
  }

  @Override
  public final Object a(int i, Object obj) {
    // The selector is 1-based: i=1 gives byte 1, i=4 a new message, i=5 a builder, i=6 the
    // default, i=7 the parser, and i=2 or any other value gives null. obj is ignored.
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new ExtrasMessage();
      }
      if (index == 4) {
        return new ExtrasBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        // The unlocked read is the fast path once PARSER is set, and the second read under the
        // lock stops two threads from each creating one.
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (ExtrasMessage.class) {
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
      Object[] objects = {"", "", ""};
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
  }
}
