/*
 * Returns a click action that passes the fragment's activity, read at click time, to
 * Task.completeUpdate.
 */
package app.dashboard5

import app.update2.Task

fun AppUpdateCompleteAction(observer: AppUpdateObserver) = {
    Task.completeUpdate(observer.fragment.requireActivity())
}
