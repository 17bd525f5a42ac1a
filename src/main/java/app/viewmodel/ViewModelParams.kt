/*
 * Holds what resolving a view model needs; only the class and the store owner are required, and
 * the rest default to null.
 */
package app.viewmodel

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

class ViewModelParams(
    val clazz: KClass<*>,
    val qualifier: Qualifier? = null,
    val parametersFactory: (() -> Any)? = null,
    val extrasFactory: (() -> Any)? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val extras: CreationExtras? = null
)
