/*
 * Builds handlers that follow a trip from unlock to lock. lockHandler clears and seeds three
 * shared logs (sessions, history, pending) when the bike is unlocked; other code appends to them
 * during the trip. On Locked, or on Connecting, it writes a per-mode usage summary to Logger2. If
 * a trip was active, it then sends a trips-ended event to each TrackRegistry listener and empties
 * the logs. The BooleanRef passed in records whether a trip is under way, so every call must share
 * one instance. The other two factories return lambdas that clear a given flag under their own
 * conditions.
 */
package app.battery

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.format.DurationFormatter
import app.model.TrackRegistry
import bike.state.Connecting
import bike.state.Locked
import bike.state.LockState
import bike.state.Unlocked
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import logging.Logger2
import L.q_2
import w0.r_2

// Starts collecting usage when the bike gets unlocked and reports it when the trip ends
internal fun lockHandler(isTripActive: Ref.BooleanRef): (LockState) -> Unit = {
    if (it == Unlocked && !isTripActive.element) {
        // Setting the flag first makes later Unlocked events skip this branch, so the logs seeded
        // below are not reset mid-trip.
        isTripActive.element = true
        sessions.clear()
        history.clear()
        pending.clear()

        // Each log starts with an entry stamped now, so the trip begins from the current setting
        // value, tracking value and mode with battery level.
        history +=
            BooleanLog(
                dateTime = ZonedDateTime.now(),
                isOn = settingsLazy.value.observeState().a(),
            )

        pending +=
            BooleanLog(
                dateTime = ZonedDateTime.now(),
                isOn = tracking,
            )

        sessions +=
            ScreenLog(
                dateTime = ZonedDateTime.now(),
                tripMode = currentMode,
                battery = readBatteryLevel(),
            )
    } else if (isTripActive.element && it == Locked || (sessions.isNotEmpty() && it == Connecting)) {
        // take the note and print summary of app use
        val summary = sessions.summarizeByMode()
        // The branch above runs for Locked during a trip, or for Connecting whenever sessions has
        // entries, because && binds before ||.
        if(summary.isNotEmpty()) {
            // Seconds across all modes, e.g. 300 plus 120 gives 420.
            val totalTimeSpentByRider = summary.sumOf { it.timeInSecs }
            summary.forEach { screenUsage ->
                Logger2.log(
                    message = "${DurationFormatter.formatDuration(screenUsage.timeInSecs, true)}" +
                        "(${screenUsage.timePercentage}%) on ${screenUsage.tripMode} (Consumed ${screenUsage.batteryUsage}%)",
                    tag = "Trip Usage",
                )
            }
            Logger2.log(
                message = "Total time: ${DurationFormatter.formatDuration(totalTimeSpentByRider, true)}",
                tag = "Trip Usage",
            )
            val totalBatteryUsage = summary.sumOf { it.batteryUsage.percentUsed }
            Logger2.log(
                message = "Total phone battery consumed : ${totalBatteryUsage}%",
                tag = "Trip Usage",
            )

            summary.forEach { screenUsage ->
                Logger2.log(
                    message = "${DurationFormatter.formatDuration(screenUsage.timeInSecs, true)}" +
                        "(${screenUsage.timePercentage}%) on ${screenUsage.tripMode} (Consumed ${screenUsage.batteryUsage}%)",
                    tag = "Trip Usage",
                )
            }
        }

        // During a trip the trip-end block below still reads the logs, and clears them itself.
        if (!isTripActive.element) {
            sessions.clear()
            history.clear()
            pending.clear()
        }
    }

    if (isTripActive.element && it != Unlocked) {
        // Any state other than Unlocked ends an active trip, so Connecting reaches here right
        // after its summary is logged.
        isTripActive.element = false
        val summary = sessions.summarizeByMode()
        if(summary.isNotEmpty()) {
            // summary is non-empty here, so maxByOrNull finds a mode; on a tie in seconds it keeps
            // the first entry.
            val mostUsedMode = summary.maxByOrNull { it.timeInSecs }!!

            // Each flag is true when calculateActivePercent returns 50 or more for that log, e.g.
            // 60.
            val btWasOn = calculateActivePercent(history) >= 50
            val navigatingFromTheVeryStart = calculateActivePercent(pending) >= 50

            val totalBatteryUsage = summary.sumOf { it.batteryUsage.percentUsed }
            val totalReductionInDistraction = summary.sumOf { it.timeInSecs }

            TrackRegistry.listeners.forEach { listener ->
                listener.track(
                    event = "event.trips.ended",
                    "mode" to mostUsedMode.tripMode?.value,
                    "total_time" to totalReductionInDistraction,
                    "was_bluetooth_on" to btWasOn,
                    "is_navigating" to navigatingFromTheVeryStart,
                    "battery_used_percentage" to totalBatteryUsage,
                )
            }
        }
        // Clearing runs even when no summary was produced, so the next unlock starts from empty
        // logs.
        sessions.clear()
        history.clear()
        pending.clear()
    }
}

/**
 * The flag is cleared and the traversal stops at the first node whose O0 is true.
 */
internal fun traversalHandler(flag: Ref.BooleanRef): (r_2) -> TraverseDescendantsAction = {
    if (it.O0) {
        flag.element = false
        TraverseDescendantsAction.CancelTraversal
    } else {
        TraverseDescendantsAction.ContinueTraversal
    }
}

/**
 * The flag is cleared only when that nested collection holds something.
 */
internal fun usageEndHandler(flag: Ref.BooleanRef): (q_2) -> Unit = {
    if (!it.f.a.a.b.isEmpty()) {
        flag.element = false
    }
}
