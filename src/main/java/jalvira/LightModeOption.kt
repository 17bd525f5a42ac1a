/*
 * Presents a LightMode as a dashboard option. The mode picks the icon and title resources.
 * Checked, enabled and the reported value all follow whether the mode is OnMode, and the layout
 * comes from getLayoutRes.
 */
package jalvira

import app.dashboard2.HelpFragment as DashboardOption
import app.util.BleScanner.Companion.getLayoutRes
import jalvira.LightViewModel.LightMode

class LightModeOption(val mode: LightMode) : DashboardOption {
    override fun iconRes(isSelected: Boolean): Int

    {
        // Selection picks one pair of icon resources, and OffMode versus any other mode picks
        // within the pair.
        return if (isSelected) {
            if (mode is OffMode) {
                2131231124
            } else {
                2131231127
            }
        } else if (mode is OffMode) {
            2131231123
        } else {
            2131231126
        }
    }

    /**
     * Compares against the OnMode object, so OffMode and any other LightMode read as unchecked.
     */
    fun isChecked(): Boolean {
        return mode == OnMode
    }

    override val isEnabled: Boolean
        get() = isChecked()

    override val layoutRes: Int
        get() = getLayoutRes(this)

    override val titleRes: Int
        get() {
            return (mode is OffMode).let {
                if (it) 2131952447 else 2131952359
            }
        }

    override fun label(): Int {
        return 2131952789
    }

    override fun value(): Any {
        return isChecked()
    }
}
