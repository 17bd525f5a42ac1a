/*
 * Suspending wrapper that sets the active environment through EnvironmentManager.
 */
package app.settings3

import app.startup.EnvironmentManager
import bike.cowboy.api.Environment

suspend fun environmentSwitchCoroutine(environment: Environment) {
    EnvironmentManager.setEnvironment(environment)
}
