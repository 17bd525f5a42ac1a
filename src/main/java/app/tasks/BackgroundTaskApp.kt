package app.tasks

import app.battery.TripUsageConfig
import app.uart.UartController
import com.google.android.gms.tasks.Task
import bike.cowboy.business.models.Bike
import bike.sync.BikeStreams
import android.graphics.drawable.Drawable
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import io.intercom.android.sdk.Intercom
import androidx.work.impl.utils.IdGenerator
import java.io.ByteArrayInputStream
import java.util.Optional
import java.util.concurrent.Callable

class BackgroundTask(private val target: Any, private val type: Int) : Callable<Any> {
    /**
     * Wraps a plain block as type 4, which call() simply invokes.
     */
    constructor(block: () -> Any) : this(block, 4)

    override fun call(): Any? {
        val subject = target
        when (type) {
            1 -> {
                TripUsageConfig.DEFAULT_VERSION
                val tripConfig = subject as TripUsageConfig
                val intercom = Intercom.Companion
                val variant = tripConfig.buildVariant
                val appName = variant.appId.value as String
                val serverUrl = variant.serverKey.value as String
                intercom.initialize(tripConfig.application, appName, serverUrl)
                return Unit
            }
            2 -> {
                subject as Bike
                val store = BikeStreams.bikeStore
                store.setValue(Optional.of(subject))
                return subject
            }
            3 -> {
                val controller = subject as UartController
                controller.manager.requestQueue.clear()
                return Unit
            }
            4 -> return (subject as () -> Any?).invoke()
            // The result of a task that has finished, read on any thread (Tasks.await refuses the
            // main thread); a failed or cancelled task throws.
            8 -> return (subject as Task<*>).result
            9 -> return (subject as RemoteConfigComponent).get("firebase")
            10 -> return Drawable.createFromStream(subject as ByteArrayInputStream, null)
            // Reads the stored config; a missing or unreadable file gives null.
            11 -> return (subject as ConfigStorageClient).read()
            // Returns the stored id and saves the next one, wrapping to 0 after Int.MAX_VALUE.
            else -> return (subject as IdGenerator).nextAlarmManagerId()
        }
    }
}
