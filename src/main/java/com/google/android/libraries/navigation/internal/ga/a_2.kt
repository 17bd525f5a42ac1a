/*
 * Extends gj.e_2 with a() returning an ap value.
 */
package com.google.android.libraries.navigation.internal.ga

import com.google.android.libraries.navigation.internal.xd.ap

interface a_2 : com.google.android.libraries.navigation.internal.gj.e_2 {
  fun a(): ap
}
