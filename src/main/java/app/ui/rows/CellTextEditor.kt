package app.ui.rows

import androidx.annotation.StringRes
import bike.cowboy.app.R.string as StringResources
import ui.visibility.CellEditCallback

/**
 * Default text editor for the common "value becomes an EditText" pattern.
 */
open class CellTextEditor(
    private val coordinator: CellCoordinator,
    @param:StringRes
    private val editResId: Int? = null,
    @param:StringRes
    private val emptyResId: Int = 0,
    @param:StringRes
    private val errorResId: Int = StringResources.cby_common_no_content,
    @StringRes
    @Suppress("UNUSED_PARAMETER")
    defaultErrorResId: Int = StringResources.cby_common_error_default,
) : CellEditCallback {
    /**
     * Snapshot from construction time; each onLoading replaces it.
     */
    private var savedValue: String = coordinator.binding.valueTextView.text.toString()

    override fun onLoading() {
        // Saved before setValueRes swaps in the edit text, otherwise onEmpty would bring back
        // that text.
        savedValue = coordinator.binding.valueTextView.text.toString()
        if (editResId != null) {
            coordinator.setValueRes(editResId)
        }
        coordinator.setSeparatorVisible(true)
    }

    override fun onSuccess(result: Any?) {
        // 0 leaves the current value unchanged.
        if (emptyResId != 0) {
            coordinator.setValueRes(emptyResId)
        }
        coordinator.setSeparatorVisible(false)
    }

    override fun onEmpty() {
        coordinator.setValueText(savedValue)
        coordinator.setSeparatorVisible(false)
    }

    override fun onReset() {
        // An errorResId of 0 clears the value, since setValueRes maps 0 to empty text.
        coordinator.setValueRes(errorResId)
        coordinator.setSeparatorVisible(false)
    }
}
