/*
 * Holds the sheet binding, the interactor, a list renderer made from the binding's root context,
 * and three section views. Each section view is built by CellLayoutFactory on its first read.
 */
package app.groupupdate

import app.ui.rows.CellListRenderer
import app.ui.binding.SheetBinding as CbyFragmentSocialEditionBinding
import ui.view.getRootContext

internal class GroupUpdateViews(
    val binding: CbyFragmentSocialEditionBinding,
    val groupUpdateInteractor: GroupUpdateInteractor,
) {
    val adapter = CellListRenderer(binding.getRootContext())

    /**
     * aboutLayout uses index 0, sectionLayout uses 2 and discussionLayout uses 1. Each value is
     * typed Any, so callers must cast it.
     */
    val aboutLayout by lazy(CellLayoutFactory(this, 0))
    val sectionLayout by lazy(CellLayoutFactory(this, 2))
    val discussionLayout by lazy(CellLayoutFactory(this, 1))
}
