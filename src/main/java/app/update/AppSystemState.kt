package app.update

import app.lifecycle2.AppLifecycle
import app.lifecycle2.AppStateHolder

/** The app's state sent with an update error. */
class AppSystemState(val appState: AppState)

/** The app's lifecycle state when this is made; null before the first lifecycle event. */
class AppState(val lifecycle: AppLifecycle? = AppStateHolder.stateProcessor.value)
