/*
 * Supplies values for ApiErrorHandler's lazy deviceManager. With value 0 it looks up the companion
 * device service from the handler's activity. Any other value repeats restartOnboarding's cleanup
 * and returns Unit.
 */
package app.errorhandler

import android.companion.CompanionDeviceManager
import android.content.Context
import app.core2.AppHolder
import coil.Coil
import datastore.requireReferent as requireRef
import ui.selector.clearAssociations as disassociateAll

/**
 * Type 0 creates the companion device manager; any other type removes the device associations and
 * clears the image loader caches.
 */
class LazyDeviceManager(
    private val receiver: ApiErrorHandler,
    val value: Int,
) : () -> Any {
    @OptIn(coil.annotation.ExperimentalCoilApi::class)
    override fun invoke(): Any {
        when (value) {
            0 -> {
                val system = receiver
                    .activityRef.requireRef()
                    .getSystemService(Context.COMPANION_DEVICE_SERVICE)
                return system as CompanionDeviceManager
            }

            else -> {
                // Reads deviceManager.value, which ApiErrorHandler builds with value 0, so this
                // branch depends on the type-0 path.
                disassociateAll(receiver.deviceManager.value as CompanionDeviceManager)
                val imageLoader = Coil.imageLoader(AppHolder.context)
                imageLoader.memoryCache?.clear()
                imageLoader.diskCache?.clear()
                return Unit
            }
        }
    }
}
