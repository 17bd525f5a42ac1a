package app.crash.detection

import app.di.CompositeApi

/**
 * Each invoke asks the scope for CompositeApi again. CrashStatusHub uses it as a lazy initializer.
 */
class ContactStoreLookup(
    val storeLazy: cn.a_2,
    val qualifier: an.a_2?,
    val defaultValue: (() -> Any)?
) : () -> CompositeApi {
    override fun invoke(): CompositeApi = storeLazy.a(
        qualifier,
        defaultValue,
        CompositeApi::class
    )
}
