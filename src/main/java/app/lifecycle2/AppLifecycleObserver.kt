/*
 * Forwards process lifecycle callbacks into the shared app-state processor: create publishes
 * CREATED, start publishes FOREGROUND and stop publishes BACKGROUND. Resume, pause and destroy are
 * not overridden, so they publish nothing.
 */
package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppStateHolder.stateProcessor.onNext(AppLifecycle.CREATED)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppStateHolder.stateProcessor.onNext(AppLifecycle.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AppStateHolder.stateProcessor.onNext(AppLifecycle.BACKGROUND)
    }
}
