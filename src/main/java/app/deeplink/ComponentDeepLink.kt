/*
 * Turns a component name from a link into an intent that opens the component update screen for the
 * matching component. Its fallback is a home place-section route. The name is compared with the
 * value of each ComponentType entry. The chosen component is wrapped in
 * ComponentUpdateActivity.Args and put under the "args" extra.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import app.update.BatteryComponent
import app.update.CockpitComponent
import app.update.Component
import app.update.ControllerComponent
import app.update.WirelessChargerComponent
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.home.HomeActivity
import deeplinking.DeepLink

class ComponentDeepLink(
    private val componentName: String
) : DeepLink() {

    /**
     * Built once per instance, so every read of fallback returns this same route.
     */
    private val homeArgs = HomeSectionRoute(HomeActivity.Args.Section.PlaceSection())

    override val fallback: DeepLink?
        get() = homeArgs

    override fun toIntent(): Intent {
        // A name that matches no entry's value makes find return null, which reaches the else
        // branch and throws IllegalArgumentException instead of returning an intent.
        val component = when (ComponentType.values().find { it.value == componentName }) {
            ComponentType.FIRMWARE -> Component.FirmwareComponent()
            ComponentType.COCKPIT -> CockpitComponent
            ComponentType.BATTERY -> BatteryComponent
            ComponentType.CONTROLLER -> ControllerComponent
            ComponentType.WIRELESS_CHARGER -> WirelessChargerComponent
            else -> throw IllegalArgumentException()
        }

        val args = ComponentUpdateActivity.Args(component)
        return Intent(AppHolder.context, ComponentUpdateActivity::class.java).apply {
            putExtra("args", args)
        }
    }
}
