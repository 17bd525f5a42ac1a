package app.cybenia

import app.ble.BleScanner
import datastore.toOptional
import io.reactivex.rxjava3.functions.Function

/** Maps each [BleScanner.Result] through [toOptional]. */
val StateMapper: Function<BleScanner.Result, Any> = Function { toOptional(it) }
