package app.viewmodel

import V3.g_2
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Only clazz and viewModelStoreOwner are required; the rest default to null.
 */
class ViewModelParams(
    val clazz: KClass<*>,
    val qualifier: an.a_2? = null,
    val parametersFactory: (() -> Any)? = null,
    val extrasFactory: (() -> Any)? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val extras: g_2? = null
)
