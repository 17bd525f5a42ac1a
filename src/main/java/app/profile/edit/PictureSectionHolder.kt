/*
 * Holds a two-panel binding, optional avatar and cover selection callbacks, and two panels built
 * lazily on first access by SectionCellLambda: upload uses index 3 and delete uses index 2.
 */
package app.profile.edit

import app.ui.binding.DualPanelBinding2
import app.ui.kit.Coordinator

class PictureSectionHolder(val binding: DualPanelBinding2) :
    Coordinator {

    var onAvatarSelected: (() -> kotlin.Unit)? = null
    var onCoverSelected: (() -> kotlin.Unit)? = null

    val uploadCell: kotlin.Lazy<Any?> = kotlin.lazy(SectionCellLambda(this, 3))
    val deleteCell: kotlin.Lazy<Any?> = kotlin.lazy(SectionCellLambda(this, 2))
}
