/*
 * Runs one of several unrelated jobs picked by the integer type, so one Callable class can be
 * handed to a task API for each job. call() casts target to whatever that job expects, and a wrong
 * pairing throws ClassCastException. Types 0 to 11 each select a job. Every other value falls
 * through to the id-counter job.
 */
package app.tasks

import app.ble.BleConnectionManager
import app.battery.TripUsageConfig
import app.drawing.LiveDataObserver
import app.uart.UartController
import async.Task
import bike.cowboy.business.models.Bike
import bike.sync.BikeStreams
import config.ConfigRegistry
import decoding.StreamDecoder
import io.intercom.android.sdk.Intercom
import io.sentry.z_2
import storage.JsonFileStore
import storage.StoredValues
import workids.IdGenerator
import workprefs.Preference
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.InetAddress
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class BackgroundTask(private val target: Any, private val type: Int) : Callable<Any> {
    /**
     * Wraps a plain lambda as type 4, the branch that only invokes it and returns its result.
     */
    constructor(block: () -> Any) : this(block, 4)

    override fun call(): Any? {
        val subject = target
        when (type) {
            0 -> {
                val task = subject as KeyValueStore.MarkedMap
                task.pendingWrite.set(null)
                var metrics: Map<String, String>? = null
                synchronized(task) {
                    // The mark works as a dirty flag. Only when it is set is the source map
                    // copied, under its own lock, into an unmodifiable snapshot. The mark is then
                    // cleared with the same reference kept, so a run with no changes since the
                    // last one writes nothing.
                    if (task.mapReference.isMarked) {
                        val source = task.mapReference.reference as IdentifierCounter
                        synchronized(source) {
                            metrics = Collections.unmodifiableMap(HashMap(source.map))
                        }
                        task.mapReference.set(task.mapReference.reference, false)
                    }
                }
                // The write runs after task's monitor is released, and only when a snapshot was
                // taken. It gets the copy, so later edits to the source map don't change what is
                // written.
                metrics?.let {
                    task.owner.writer.write(task.owner.storeId, it, task.scope)
                }
                return null
            }
            1 -> {
                TripUsageConfig.version
                val tripConfig = subject as TripUsageConfig
                val intercom = Intercom.Companion
                val variant = tripConfig.buildVariant
                // Both variant values are cast to String; a value of another type throws before
                // Intercom is initialised.
                val appName = variant.appName.value as String
                val serverUrl = variant.serverKey.value as String
                intercom.initialize(tripConfig.application, appName, serverUrl)
                return Unit
            }
            2 -> {
                subject as Bike
                val store = BikeStreams.bikeStore
                store.save(subject)
                return subject
            }
            3 -> {
                val controller = subject as UartController
                controller.manager.cache.clear()
                return Unit
            }
            4 -> return (subject as () -> Any?).invoke()
            5 -> return (subject as BleConnectionManager).bleClient.load()
            6 -> {
                val ref = subject as z_2
                try {
                    ref.e.javaClass
                    // Stores the local canonical host name in ref.b and sets ref.c to the current
                    // time plus ref.a. ref.d is reset to false in finally even when the lookup
                    // throws, and the exception still propagates.
                    ref.b = InetAddress.getLocalHost().getCanonicalHostName()
                    ref.c = System.currentTimeMillis() + ref.a
                } finally {
                    ref.d.set(false)
                }
                return null
            }
            7 -> {
                val sb = StringBuilder()
                val agg = subject as io.sentry.metrics.a_2
                for (bucket in agg.a.entries) {
                    val timestamp = bucket.key as Long
                    val metricsMap = bucket.value as Map<*, *>
                    for (metric in metricsMap.values as MutableCollection<io.sentry.metrics.e_2>) {
                        sb.append(io.sentry.metrics.j_2.b.matcher(metric.b).replaceAll("_"))
                        sb.append("@")
                        val unit = metric.c
                        val unitVal = unit?.apiName() ?: "none"
                        sb.append(io.sentry.metrics.j_2.a.matcher(unitVal).replaceAll(""))
                        for (v in metric.a()) {
                            sb.append(":")
                            sb.append(v)
                        }
                        sb.append("|")
                        val metricType = metric.a
                        // The switch map turns the type's ordinal into 1 to 4; any other result
                        // throws and aborts the whole serialisation.
                        when (io.sentry.metrics.i_2.`$SwitchMap$io$sentry$metrics$f_2`[metricType.ordinal]) {
                            1 -> sb.append("c")
                            2 -> sb.append("g")
                            3 -> sb.append("d")
                            4 -> sb.append("s")
                            else -> throw IllegalArgumentException("Invalid Metric Type: ${metricType.name}")
                        }
                        val tags = metric.d
                        if (tags != null) {
                            sb.append("|#")
                            var isFirst = true
                            for (tag in tags.entries) {
                                val cleanKey = io.sentry.metrics.j_2.c.matcher(tag.key as String).replaceAll("")
                                if (isFirst) {
                                    isFirst = false
                                } else {
                                    sb.append(",")
                                }
                                sb.append(cleanKey)
                                sb.append(":")
                                val value = tag.value as String
                                val cleanVal = StringBuilder(value.length)
                                for (i in value.indices) {
                                    when (val c = value[i]) {
                                        '\n' -> cleanVal.append("\\n")
                                        '\\' -> cleanVal.append("\\\\")
                                        '|' -> cleanVal.append("\\u{7c}")
                                        ',' -> cleanVal.append("\\u{2c}")
                                        '\r' -> cleanVal.append("\\r")
                                        '\t' -> cleanVal.append("\\t")
                                        else -> cleanVal.append(c)
                                    }
                                }
                                sb.append(cleanVal.toString())
                            }
                        }
                        sb.append("|T")
                        sb.append(timestamp)
                        sb.append("\n")
                    }
                }
                return sb.toString().toByteArray(io.sentry.metrics.a_2.b) as Any
            }
            8 -> return LiveDataObserver.await(subject as Task<Void?>)
            9 -> return (subject as ConfigRegistry).get("firebase")
            10 -> return StreamDecoder.decode(subject as ByteArrayInputStream, null)
            11 -> {
                val ref = subject as JsonFileStore
                // Reads the file into a buffer sized by available() and parses it as JSON into
                // StoredValues. A missing file or malformed JSON returns null, while any other
                // Throwable closes the stream and is rethrown. Locking ref serialises reads on the
                // same store.
                synchronized(ref) {
                    var fis: FileInputStream? = null
                    try {
                        fis = ref.context.openFileInput(ref.fileName)
                        val size = fis.available()
                        val buffer = ByteArray(size)
                        fis.read(buffer, 0, size)
                        val json = String(buffer, Charsets.UTF_8)
                        val resultMap = StoredValues.fromJson(JSONObject(json))
                        fis.close()
                        return resultMap
                    } catch (e: JSONException) {
                        fis?.close()
                        return null
                    } catch (e: FileNotFoundException) {
                        fis?.close()
                        return null
                    } catch (th: Throwable) {
                        fis?.close()
                        throw th
                    }
                }
            }
            else -> {
                // Returns the id stored under next_alarm_manager_id (0 when absent) and saves the
                // next one, wrapping to 0 after Int.MAX_VALUE. For example, stored 5 returns 5 and
                // saves 6, and stored 2147483647 returns it and saves 0.
                val helper = subject as IdGenerator
                val db = helper.database
                var id = 0
                val stored = db.e().a("next_alarm_manager_id")
                if (stored != null) {
                    id = stored.toInt()
                }
                val nextId = if (id == Int.MAX_VALUE) 0 else id + 1
                db.e().b(Preference("next_alarm_manager_id", nextId.toLong()))
                return id as Any?
            }
        }
    }
}
