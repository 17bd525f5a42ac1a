package app.jalbevik.ui

import app.map.controls.MapAlert
import kotlinx.coroutines.flow.Flow

/**
 * The theft alerts as the find my bike screen reads them: every list the source publishes, the
 * latest alert first.
 */
class AlertsFlow(private val source: Flow<List<MapAlert>>) : Flow<List<MapAlert>> by source
