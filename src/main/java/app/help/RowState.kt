package app.help

import android.view.View
import app.ui.rows.CellCoordinator

/**
 * What one help screen row shows: an icon (null hides it), a title (null keeps the row's label)
 * and a value (null clears it).
 */
data class RowState(val iconRes: Int?, val title: String?, val value: String?)

/** Shows the state in this row. */
fun CellCoordinator.setState(state: RowState) {
    if (state.iconRes != null) setIconRes(state.iconRes) else binding.imageView.visibility = View.GONE
    state.title?.let { setLabelText(it) }
    setValueText(state.value ?: "")
}
