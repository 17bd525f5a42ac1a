package app.ui.insurance

import app.ui.rows.CellTextEditor
import app.ui.rows.SwitchRow

class ActivationToggleListener(private val cellCoordinator: SwitchRow) : CellTextEditor(cellCoordinator)
{
	// Switch state to restore when an update ends without new content
	private var checked: Boolean = cellCoordinator.toggleSwitch.isChecked

	override fun onSuccess(result: Any?)
	{
		// Throws unless result is a non-null Boolean.
		val value = result as Boolean
		super.onSuccess(value)
		cellCoordinator.setInteractive(true)
		cellCoordinator.setCheckedSilently(value)
		checked = value
	}

	override fun onEmpty()
	{
		super.onEmpty()
		cellCoordinator.setInteractive(true)
		// Restores the value saved at loading or the last content.
		cellCoordinator.setCheckedSilently(checked)
	}

	override fun onLoading()
	{
		super.onLoading()
		// The opposite of the switch's state as loading starts, which onEmpty restores.
		checked = !cellCoordinator.toggleSwitch.isChecked
		cellCoordinator.setInteractive(false)
	}

	/**
	 * Re-enables the switch without restoring its checked state.
	 */
	override fun onReset()
	{
		super.onReset()
		cellCoordinator.setInteractive(true)
	}
}
