/*
 * Presents one RideMode as a help entry. Icon and title are picked by checking static, adaptive
 * and eco in that order, with any other mode falling to the off resources.
 */
package app.tordaza

import bike.cowboy.app.R
import app.dashboard2.HelpFragment
import app.util.BleScanner
import bike.cowboy.corebusiness.battery.RideMode

class RideModeItem(
    private val mode: RideMode
) :HelpFragment {

    /**
     * Only the eco and fallback branches depend on selected; static and adaptive always return
     * their selected drawable.
     */
    override fun iconRes(selected: Boolean): Int {

        return if (mode.isStatic()) {
            R.drawable.ic_action_light_static_selected
        }
        else if (mode.isAdaptive()) {
            R.drawable.ic_action_light_auto_selected
        }
        else if (mode.isEco()) {
            if (selected) R.drawable.ic_action_light_eco_selected else R.drawable.ic_action_light_eco_off
        }
        else {
            if (selected) R.drawable.ic_action_light_off_selected else R.drawable.ic_action_light_off_disabled
        }
    }

    override val isEnabled: Boolean
    get() {

        // Only RideMode.OFF disables the item, so a mode matching none of the checks still gets
        // the off title yet stays enabled.
        return mode != RideMode.OFF
    }

    override val titleRes: Int
    get() {
        return if (mode.isStatic()) {
            R.string.ride_mode_title_static_title
        }
        else if (mode.isAdaptive()) {
            R.string.ride_mode_title_adaptive_title
        }
        else if (mode.isEco()) {
            R.string.ride_mode_title_eco_title
        }
        else {
            R.string.ride_mode_title_off_title
        }
    }

    override val layoutRes: Int
    get() {
        return BleScanner.getLayoutRes(this)
    }

    override fun value(): Any = mode

    /**
     * Unlike titleRes, label gives the same string for every mode.
     */
    override fun label(): Int = R.string.ride_mode_title_off

}
