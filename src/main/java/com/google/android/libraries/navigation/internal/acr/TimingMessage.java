/*
 * Protobuf-lite message with an int kind_ and two longs, start_ and end_, all zero by default.
 * RouteMessage holds one in timing_. The static block creates and registers the single default
 * instance. a(int, Object) returns new messages, TimingBuilder, the default, the lazily built
 * parser or the schema.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;

public final class TimingMessage extends GeneratedMessageLite implements db_2 {
  public static final TimingMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  public int kind_;
  public long start_;
  public long end_;

  static {
    TimingMessage timingMessage = new TimingMessage();
    DEFAULT_INSTANCE = timingMessage;
    GeneratedMessageLite.registerDefaultInstance(TimingMessage.class, timingMessage);
  }

  private TimingMessage() {}

  @Override
  public final Object a(int i, Object obj) {
    // i=1 gives byte 1, i=5 gives a TimingBuilder, i=7 gives the parser, and i=2 or any unlisted
    // value gives null. obj plays no part.
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new TimingMessage();
      }
      if (index == 4) {
        return new TimingBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        // PARSER is volatile and checked again under the class lock, so exactly one parser is
        // created and then reused.
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (TimingMessage.class) {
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
