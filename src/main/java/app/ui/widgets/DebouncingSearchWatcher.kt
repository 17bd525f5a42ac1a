/*
 * Text watcher that delays query callbacks until typing pauses. Every text change cancels the
 * pending job and launches a new one, which waits debounceMillis on the main thread and then
 * passes the text on. The watcher registers itself on the given lifecycle when it is created. On
 * destroy it cancels its scope, and after that no more callbacks run.
 */
package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingSearchWatcher(
    lifecycle: Lifecycle,
    val debounceMillis: Long,
    val onDebouncingQueryTextChange: (String) -> Unit,
) : TextWatcher, DefaultLifecycleObserver {
    /**
     * SupervisorJob means that cancelling one child job does not cancel the scope, so later
     * launches still run until onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope.cancel()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Drop any pending query before scheduling the new one.
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        scope.launch {
            delay(debounceMillis)
            s?.let { onDebouncingQueryTextChange(it.toString()) }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
