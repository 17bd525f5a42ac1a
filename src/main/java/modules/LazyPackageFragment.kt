package modules

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/** The view of one package of a module; its contents are looked up on first use. */
class LazyPackageFragment(
    val module: ModuleContext,
    val fqName: FqName,
    val storageManager: StorageManager
)
