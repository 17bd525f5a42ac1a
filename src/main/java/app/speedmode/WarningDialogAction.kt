package app.speedmode

import bike.cowboy.app.R
import app.format.DistanceFormatter
import bike.cowboy.business.models.SpeedMode
import bike.cowboy.app.R as CommonR
import com.afollestad.materialdialogs.MaterialDialog
import ui.view.getRootContext

/**
 * Handles a choice in the speed mode list.
 * Choosing the second entry shows a dialog warning the user she/he is about to setup
 * a vehicle going over the speed limit before [targetMode] is applied,
 * any other new choice applies [otherMode].
 */
internal class WarningDialogAction(
    private val expectedIndex: Int,
    private val owner: SpeedModeDialog,
    private val targetMode: SpeedMode,
    private val otherMode: SpeedMode
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(builder: MaterialDialog, selectedIndex: Int, text: CharSequence) {

        // Choosing the entry that was selected when the list opened does nothing.
        if (expectedIndex == selectedIndex) return

        // Any index other than 1 applies otherMode, which SpeedModeDialog passes as the first
        // entry.
        when (selectedIndex) {
            1 -> {
                val nextDialog = MaterialDialog(owner.binding.getRootContext()).also {
                    it.title(CommonR.string.cby_common_warning)
                    it.positiveButton(CommonR.string.cby_common_ok)
                    it.message(
                        text = owner
                            .binding.getRootContext()
                            .getString(
                                R.string.cby_common_message_are_you_sure_speeding,
                                DistanceFormatter.formatSpeed(targetMode.displayValue.toFloat())
                            )
                    )
                    // Only this positive button saves targetMode, so choosing the second entry
                    // changes nothing until the warning is confirmed.
                    it.positiveButton(2131952416, click = { owner.updateSpeedMode(targetMode) })
                    it.negativeButton(2131952368)
                }

                owner.dialogInstanciator.showDefault(nextDialog)
            }
            else -> owner.updateSpeedMode(otherMode)
        }
    }
}
