package app.bike.ui2

import Sj.d_2
import Sj.e_2

val TYPE_CONFIG: (d_2) -> Unit = { lp: d_2 ->
    d_2.b(lp, false, false, true, true, false, 15)
}

/**
 * TYPE_CONFIG is passed into this call, so changing it also changes APPLY_CONFIG.
 */
val APPLY_CONFIG: (e_2) -> Unit = { lp: e_2 ->
    e_2.a(lp, true, false, TYPE_CONFIG, 253)
}
