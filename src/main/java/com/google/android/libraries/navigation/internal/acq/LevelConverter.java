/*
 * Looks up the boxed Integer with NotificationSource.forNumber and returns UNRECOGNIZED when no
 * constant matches; a non-Integer argument fails the cast.
 */
package com.google.android.libraries.navigation.internal.acq;

import com.google.android.libraries.navigation.internal.acj.br;

final class LevelConverter implements br {
  public LevelConverter() {}

  @Override // com.google.android.libraries.navigation.internal.acj.br
  public final Object a(Object obj) {
    NotificationSource source = NotificationSource.forNumber((Integer) obj);
    return source == null ? NotificationSource.UNRECOGNIZED : source;
  }
}
