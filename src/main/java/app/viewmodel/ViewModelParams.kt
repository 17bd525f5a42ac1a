package app.viewmodel

import org.koin.core.qualifier.Qualifier
import V3.g_2
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Only clazz and viewModelStoreOwner are required; the rest default to null.
 */
class ViewModelParams(
    val clazz: KClass<*>,
    val qualifier: Qualifier? = null,
    val parametersFactory: (() -> Any)? = null,
    val extrasFactory: (() -> Any)? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val extras: g_2? = null
)
