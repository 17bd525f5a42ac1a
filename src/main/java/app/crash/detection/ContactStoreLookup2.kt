package app.crash.detection

import app.di.CompositeApi

/**
 * Each invoke asks the scope for CompositeApi again, the same as ContactStoreLookup.
 */
class ContactStoreLookup2(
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
