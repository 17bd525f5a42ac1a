package com.google.android.libraries.navigation.internal.ga

import Lc.f_2
import Pc.c_2
import java.io.File

/** A [c_2] that can also delete single entries and clear itself. */
interface b_2 : c_2 {
  /**
   * Keys and results are nullable at this boundary, so implementations must accept null.
   */
  override fun get(key: f_2?): File?

  override fun put(key: f_2?, result: Pc.b_2?)

  fun delete(key: f_2?)

  fun clear()
}
