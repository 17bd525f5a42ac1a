/*
 * Protobuf-lite message with numeric fields (bearing_, speed_, duration_, code_, level_, flags_)
 * and nested FlagsMessage, CountersMessage and TimingMessage values. The default instance is built
 * and registered when the class loads. a(int, Object) gives the library instances, a RouteBuilder,
 * the default, the cached parser or the schema, whose objects include ValidityCheckA and
 * ValidityCheckB. setCompatMode changes an existing instance in place.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.navigation.internal.acj.be_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.bl_2;
import com.google.android.libraries.navigation.internal.acj.db_2;
import com.google.android.libraries.navigation.internal.acj.di_2;
import com.google.android.libraries.navigation.internal.acj.dl_2;

public final class RouteMessage extends GeneratedMessageLite implements db_2 {
  public static final RouteMessage DEFAULT_INSTANCE;
  private static volatile di_2 PARSER;
  public float bearing_;
  public int code_;
  public FlagsMessage secondaryFlags_;
  public CountersMessage counters_;
  public long duration_;
  /**
   * Starts at 100 in every instance, the default included; in this file only setCompatMode changes
   * it.
   */
  private int threshold_ = 100;
  public float speed_;
  public int flags_;
  public TimingMessage timing_;
  public int level_;

  static {
    RouteMessage routeMessage = new RouteMessage();
    DEFAULT_INSTANCE = routeMessage;
    GeneratedMessageLite.registerDefaultInstance(RouteMessage.class, routeMessage);
  }

  private RouteMessage() {
    // Reads the shared empty instances; the values themselves are not used.
    bl_2 emptyIntList = bl_2.b;
    dl_2 emptyList = dl_2.b;
  }

  /**
   * Sets bit 8 of flags_ (value 256) and leaves the other bits alone, then sets threshold_ to 68;
   * flags_ 3 becomes 259, and a second call changes nothing. Passing DEFAULT_INSTANCE would change
   * the shared default that builders start from, and passing null throws.
   */
  public static void setCompatMode(RouteMessage routeMessage) {
    routeMessage.flags_ |= 256;
    routeMessage.threshold_ = 68;
  }

  @Override
  public final Object a(int i, Object obj) {
    int index = i - 1;
    if (index == 0) {
      return (byte) 1;
    } else if (index != 2) {
      if (index == 3) {
        return new RouteMessage();
      }
      if (index == 4) {
        return new RouteBuilder();
      }
      if (index != 5) {
        if (index != 6) {
          return null;
        }
        di_2 parser = PARSER;
        if (parser == null) {
          synchronized (RouteMessage.class) {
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
      // The objects are positional: ValidityCheckB sits third and ValidityCheckA fifth, so
      // reordering would pair each check with the wrong entry.
      Object[] objects = {"", "", ValidityCheckB.INSTANCE, "", ValidityCheckA.INSTANCE, "", "", "", "", "", "", ""};
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
  }
}
