package cells

import androidx.annotation.DrawableRes
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import bike.cowboy.app.databinding.CbyDetailItemBinding

/** A settings row, without arrow, laid over an included detail item with [label] as its text. */
class Cell(section: CbyDetailItemBinding, label: String) :
    CellCoordinator(DetailItemBinding.bind(section.root), label, arrowVisible = false) {

    fun setIcon(@DrawableRes iconResId: Int) = setIconRes(iconResId)

    fun setSubtitle(text: String) = setValueText(text)

    fun setBody(text: String?) = setFootnoteText(text)

    fun setEnabled(enabled: Boolean) = setInteractive(enabled)
}
