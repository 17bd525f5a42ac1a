package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only create, start and stop are forwarded; start and stop switch between foreground and
 * background.
 */
internal class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLifecycleDispatcher.dispatch(AppLifecycle.CREATED)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppLifecycleDispatcher.dispatch(AppLifecycle.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppLifecycleDispatcher.dispatch(AppLifecycle.BACKGROUND)
    }
}
