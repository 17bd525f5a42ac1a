package app.cybenia

import app.ble.BleScanner
import datastore.toOptional
import io.reactivex.rxjava3.functions.Function

/** Maps each [BleScanner.ScanResult2] through [toOptional]. */
val StateMapper: Function<BleScanner.ScanResult2, Any> = Function { it.toOptional() }
