/*
 * Records battery drain and activity over a ride while the bike is unlocked. It keeps shared
 * in-memory lists, and subscriptions set up in the init block fill them from lock-state,
 * app-lifecycle and connection streams. sessions gets a ScreenLog for the unlock and for each
 * later trip-mode change, and summarizeByMode turns these into seconds, time share and battery
 * drop for each mode. history collects on/off BooleanLogs, and calculateActivePercent turns them
 * into the share of time spent on.
 */
package app.battery

import android.content.Context
import android.os.BatteryManager
import app.ble.BleConnectionManager
import app.core2.AppHolder
import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder
import app.model.TripMode
import bike.state.BikeStateRepository
import bike.state.LockState.UNLOCKED as Unlocked
import bike.state.LockState.UNLOCKING as Unlocking
import com.bumptech.glide.RxHelpers
import datastore.toEpochMillis
import java.time.ZonedDateTime

object BatteryUsageTracker {

    var tracking: Boolean = false


    /**
     * Holds the time, mode and battery level at the unlock and at each later mode switch. It is
     * emptied whenever the lock state becomes anything other than Unlocked or Unlocking.
     */
    val sessions = arrayListOf<ScreenLog>()
    /**
     * Gets on/off events from three streams in arrival order. calculateActivePercent measures
     * spans between neighbouring entries, so it relies on this time order.
     */
    val history = arrayListOf<BooleanLog>()
    val pending = arrayListOf<BooleanLog>()
    var currentMode: TripMode = TripMode.MAP


    /**
     * Koin resolves this on the first value access. Kotlin runs initializers in source order, so
     * it must stay declared above the init block that reads it.
     */
    val repositoryLazy: Lazy<BikeStateRepository> =
        AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val settingsLazy: Lazy<BleConnectionManager> =
        AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)


    /**
     * Only the capacity percentage is read. The charging flag is always false.
     */
    fun readBatteryLevel(): BatteryUsage {
        val manager =
            AppHolder.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return BatteryUsage(
            manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
            false
        )
    }


    /**
     * Each entry lasts until the next entry's time, and the last entry lasts until now, in whole
     * seconds. Example: on at 0 s, off at 90 s and now at 120 s give 90 s active and 30 s
     * inactive, so the result is 75. An empty list gives 0f/0, which is NaN, and toInt turns that
     * into 0.
     */
    fun calculateActivePercent(entries: ArrayList<BooleanLog>): Int {
        var activeTime = 0
        var inactiveTime = 0

        for (i in entries.indices) {
            val log = entries[i]

            val duration: Int
            if (i < entries.size - 1) {
                val nextLog = entries[i + 1]
                duration =
                    ((nextLog.dateTime.toEpochMillis() - log.dateTime.toEpochMillis()) / 1000).toInt()
            } else {
                val now = ZonedDateTime.now()
                duration = ((now.toEpochMillis() - log.dateTime.toEpochMillis()) / 1000).toInt()
            }

            if (log.isOn) {
                activeTime += duration
            } else {
                inactiveTime += duration
            }
        }

        val totalTime = inactiveTime + activeTime
        return (activeTime.toFloat() / totalTime * 100).toInt()
    }

    fun summarizeByMode(entries: ArrayList<ScreenLog>): List<ScreenUsage> =
        if (entries.isEmpty()) listOf()
        else {
            val totals = hashMapOf<TripMode, BatteryUsageHolder>()
            // Creates one zeroed holder per distinct mode, so every lookup below finds an entry.
            entries.distinctBy { it.tripMode }.forEach { log ->
                totals[log.tripMode] = BatteryUsageHolder(count = 0, BatteryUsage(0, false))
            }

            // Adds up the seconds spent and the battery drained in each trip mode
            entries.forEachIndexed { index, log ->
                val holder = totals[log.tripMode]!!
                // The live level ends the last entry's span. charging is copied from it on every
                // pass, so it ends up false.
                val current = readBatteryLevel()
                val batteryUsage = holder.batteryUsage
                if (index < entries.size - 1) {
                    val nextLog = entries[index + 1]
                    holder.count += ((nextLog.dateTime.toEpochMillis() - log.dateTime.toEpochMillis()) / 1000).toInt()
                    // Adds this span's drop from the entry's level to the next entry's level. A
                    // span where the level rose makes the sum smaller.
                    batteryUsage.level = log.battery.level - nextLog.battery.level + batteryUsage.level
                } else {
                    val now = ZonedDateTime.now()
                    holder.count += ((now.toEpochMillis() - log.dateTime.toEpochMillis()) / 1000).toInt()
                    batteryUsage.level = log.battery.level - current.level + batteryUsage.level
                }
                batteryUsage.charging = current.charging
            }
            // Example: MAP at 0 s with 80%, another mode at 60 s with 78%, and now at 90 s with
            // 77%. MAP gets 60 s and a drop of 2, the other mode 30 s and 1, and the shares are 66
            // and 33.
            val totalTimeSecs: Int = totals.values.sumOf(BatteryUsageHolder::count)

            totals.entries.map { (mode, active) ->
                ScreenUsage(
                    mode, active.count, (active.count.toFloat() / totalTimeSecs * 100).toInt(),
                    active.batteryUsage
                )
            }.map { screenUsage ->
                with(screenUsage) {
                    ScreenUsage(
                        tripMode, timeInSecs, (timeInSecs.toFloat() / totalTimeSecs * 100).toInt(),
                        batteryUsage
                    )
                }
            }
        }


    /**
     * The mode is stored even while locked. blockingFirst makes the caller wait for a lock state.
     * A log is added only while unlocked or unlocking, only after the unlock has started sessions,
     * and only when the mode changes.
     */
    fun setTripMode(mode: TripMode) {
        currentMode = mode
        val state = repositoryLazy.value.observeDistinctStates().blockingFirst()
        if (state == Unlocked || state == Unlocking) {
            if (sessions.isEmpty()) {
                return
            }
            if (sessions.last().tripMode != mode) {
                sessions.add(ScreenLog(ZonedDateTime.now(), currentMode, readBatteryLevel()))
            }
        }
    }

    /**
     * The captured wasUnlocked flag lets only the first Unlocked after any other state start a
     * session. Unlocking leaves the flag as it is.
     */
    init {
        var wasUnlocked = false
        RxHelpers.subscribeLoggingErrors(repositoryLazy.value.observeDistinctStates()) { state ->
            when (state) {
                Unlocked -> {
                    if (!wasUnlocked) {
                        sessions.add(ScreenLog(ZonedDateTime.now(), currentMode, readBatteryLevel()))
                        wasUnlocked = true
                    }
                }
                Unlocking -> {
                    history.add(BooleanLog(ZonedDateTime.now(), true))
                }
                else -> {
                    // This resets the mode to MAP and empties sessions, but history is kept.
                    wasUnlocked = false
                    setTripMode(TripMode.MAP)
                    sessions.clear()
                }
            }
        }
        RxHelpers.subscribeLoggingErrors(AppStateHolder.observeState()) { state ->
            val lockState = repositoryLazy.value.observeDistinctStates().blockingFirst()
            if (lockState == Unlocked || lockState == Unlocking) {
                // Logs FOREGROUND as on and any other lifecycle state as off, but only while
                // unlocked or unlocking.
                history.add(BooleanLog(ZonedDateTime.now(), state == AppLifecycle.FOREGROUND))
            }
        }

        // Logs each connection-state value as it arrives, whatever the lock state.
        RxHelpers.subscribeLoggingErrors(settingsLazy.value.observeState()) { state ->
            history.add(BooleanLog(ZonedDateTime.now(), state))
        }

    }
}
