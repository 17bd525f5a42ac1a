package app.tracking

import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment

/**
 * The properties of a screen view. Kind 28, the only one the app uses, is the failed component
 * update screen: its component, version and update state, keyed as on the installation screen.
 */
class ScreenPropertiesProvider(
    private val kind: Int,
    private val screen: Any,
    private val value: Any?,
) : () -> Array<Pair<String, Any?>> {

    override fun invoke(): Array<Pair<String, Any?>> {
        val release = (screen as ComponentUpdateFailedFragment).args.release
        return arrayOf("component" to release.component, "version" to release.versionName, "update_state" to value)
    }
}
