package dfc

import app.api.services.DfcService
import app.core2.AppHolder
import app.cyleren.DfcsApi
import app.di.CompositeApi

/**
 * The services of the DFC flow, resolved from Koin on first use.
 */
object DfcHolder {
    val compositeApi: Lazy<CompositeApi> =
        AppHolder.koin.inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val dfcsApi: Lazy<DfcsApi> =
        AppHolder.koin.inject<DfcsApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val dfcApi: DfcService
        get() = compositeApi.value
}
