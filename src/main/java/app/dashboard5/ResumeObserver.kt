/*
 * On each resume, reads the latest update event and, if its info qualifies, hands it to the update
 * manager together with the fragment's activity.
 */
package app.dashboard5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.update2.UpdateHolder

internal class ResumeObserver(
    private val observer: AppUpdateObserver,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val activity = observer.fragment.requireActivity()
        // Returns early when no event has been emitted or the held optional is empty.
        val updateEvent = UpdateHolder.updateEvents.value
            ?.orElse(null)
            ?: return
        val updateInfo = updateEvent.updateInfo
        // Only an update whose availability state is 3 gets its flow started again
        if (updateInfo.b == 3) {
            UpdateHolder.manager().a(updateInfo, 1, activity)
        }
    }
}
