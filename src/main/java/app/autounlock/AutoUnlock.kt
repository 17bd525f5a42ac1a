package app.autounlock

import app.integrations.User
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Below Android 12 auto-unlock runs in NearbyServiceCompat, a foreground service; this decides when
 * it runs.
 */
object AutoUnlock {
    /** Whether the bike is in range. It starts as out of range. */
    val proximity: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The service runs for a user with a bike and auto-unlock on, while the app is in the
     * background or the bike is in range.
     */
    fun combine(foreground: Boolean, proximity: Boolean, user: User, enabled: Boolean): Boolean =
        enabled && user.bike != null && (!foreground || proximity)

    /** The last decision [apply] took; false until the first one. */
    private var running = false

    fun apply(run: Boolean) {
        running = run
        val controller = NearbyServiceCompat.getComponentHolder()
        if (run) controller.start() else controller.stop()
    }

    /** Starts the service again when it should run, in case the system stopped it. */
    fun update() {
        if (running) apply(true)
    }
}
