package com.google.android.libraries.navigation.internal.ga

import work.internal.L_2

/** Holds the work manager and its metric utilities. */
class e_2(
    workManager: L_2,
    workManagerMetricUtils: com.google.android.libraries.navigation.internal.ad.b_2,
) {
    /**
     * Public fields so d_2 can report read failures through b.
     */
    @JvmField
    val a: L_2 = workManager

    @JvmField
    val b: com.google.android.libraries.navigation.internal.ad.b_2 = workManagerMetricUtils
}
