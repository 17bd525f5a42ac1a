package bike.cowboy.app.features.widgets.battery.business

import java.time.Duration

/**
 * How often the battery widgets refresh in the background: WorkManager's shortest periodic
 * interval.
 */
val batteryPollFrequency: Duration = Duration.ofMinutes(15)
