/*
 * Keeps the latest protobuf Battery in a DataStore file and exposes it as a flow. The store is
 * created by the delegate on first use. update replaces the stored message whole, clear stores a
 * default-constructed one, and get takes the first value of listen.
 */
package bike.cowboy.corebusiness.battery

import androidx.annotation.Keep
import bike.cowboy.common.extensions.DataStoreSingletonDelegate
import bike.cowboy.protobuf.Battery
import app.core2.AppHolder
import app.datastore2.UserStore
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import serialization.ProtoSerializer

@Keep
object BatteryDataRepository : UserStore<Battery> {
    /**
     * Formatted once, in the system time zone, when the object loads, and used as the date of the
     * serializer's default message.
     */
    private val defaultDate = DateTimeFormatter.ISO_ZONED_DATE_TIME.format(ZonedDateTime.of(0, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault()))
    private val batteryDataStore by
        DataStoreSingletonDelegate(
            fileName = "bike_battery_level",
            serializer = ProtoSerializer(Battery::class.java, Battery(0, 0, 0f, 0, 0, defaultDate), false),
            corruptionHandler = null,
            produceMigrations = { listOf() },
            scope = AppHolder.scope,
        )

    override suspend fun update(data: Battery) {
        batteryDataStore.updateData { data }
    }

    suspend fun clear() {
        val battery = Battery()
        batteryDataStore.updateData { battery }
    }

    suspend fun get(): Battery = listen().first()

    /**
     * Collectors only see a value when it differs from the previous one.
     */
    override fun listen(): Flow<Battery> = batteryDataStore.data.distinctUntilChanged()
}
