package modules

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/** A module whose package views are made by its [viewFactory]. */
interface ModuleContext {
    val viewFactory: Any?
    val storageManager: StorageManager
}
