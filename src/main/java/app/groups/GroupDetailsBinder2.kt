/*
 * Binds a group into the summary sheet: the avatar, the name, the role text and four action cells.
 * The cells' visibility follows the group's archived, pinned and role fields. CellFactory builds
 * the cells lazily, but the cells list forces all four during construction. Callbacks are set from
 * outside and read only at click time, so they can be assigned after bind.
 */
package app.groups

import app.activities.MultiActionLambda
import app.dispatch.SwitchLambda
import app.groups2.GroupRenderer
import app.ui.binding.SummaryBinding
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import bike.cowboy.app.R
import app.groups.GroupShareClickHandler as ClickHandler
import ui.view.getRootContext
import ui.view.loadImage as loadCircleImage

class GroupDetailsBinder2(val binding: SummaryBinding) {

  private val updateCell: Lazy<Any> = lazy(CellFactory(this, 5))

  private val joinCell: Lazy<Any> = lazy(CellFactory(this, 3))

  private val discussionCell: Lazy<Any> = lazy(CellFactory(this, 6))

  private val leaveCell: Lazy<Any> = lazy(CellFactory(this, 4))

  var updateCallback: (() -> Any)? = null

  var joinCallback: (() -> Any)? = null

  var leaveCallback: (() -> Any)? = null

  private val sectionAdapter: Lazy<Any> = lazy(CellFactory(this, 2))

  var refreshCallback: (() -> Any)? = null

  /**
   * The fixed order is update, discussion, join, leave, and both styling and the renderer's list
   * keep it.
   */
  private val cells: List<CellCoordinator> = listOf(updateCell.value as CellCoordinator, discussionCell.value as CellCoordinator, joinCell.value as CellCoordinator, leaveCell.value
          as CellCoordinator)

  fun bind(group: GroupRenderer) {
    with(binding) {
      binding.avatarImage.loadCircleImage(group.subtitle, CircleImageConfig)
      binding.nameText.text = group.displayName
      // The joined-role text is used only when isDefaultName is true.
      val roleText = if (group.isDefaultName) R.string.cby_groups_user_joined else R.string.cby_groups_user
      binding.roleText.text = getRootContext(binding).getString(roleText)
      (joinCell.value as CellCoordinator).setRootVisible(!group.isArchived)
      (leaveCell.value as CellCoordinator).setRootVisible(group.isArchived)
      (updateCell.value as CellCoordinator).setRootVisible(group.isPinned)
      (leaveCell.value as CellCoordinator).setLabelAppearance(io.sentry.util.ContextHelpers.themeAttribute(R.attr.colorError, getRootContext(binding)))
      // Example: an archived, unpinned group with role "admin" shows the discussion cell. A null
      // or empty role hides it.
      val discussionCellVisible = group.isArchived && !group.isPinned && !group.role.isNullOrEmpty()
      (discussionCell.value as CellCoordinator).setRootVisible(discussionCellVisible)
      // Only the visible cells reach the renderer, so bind must run again whenever the group's
      // flags change.
      CellStyler.styleCells(cells)
      (sectionAdapter.value as CellListRenderer).setCoordinators(cells.filter { it.isRootVisible() })
      (joinCell.value as CellCoordinator).setOnClickListener(CellFactory(this@GroupDetailsBinder2, 0))
      (leaveCell.value as CellCoordinator).setOnClickListener(CellFactory(this@GroupDetailsBinder2, 1))
      // ClickForwarder makes thirdCaption run updateCallback and firstCaption run leaveCallback.
      binding.thirdCaption.setOnClickListener(ClickForwarder(this@GroupDetailsBinder2, 0))
      binding.firstCaption.setOnClickListener(ClickForwarder(this@GroupDetailsBinder2, 1))
      binding.secondCaption.setOnClickListener(ClickHandler(group, this@GroupDetailsBinder2, binding, 2))
      (updateCell.value as CellCoordinator).setOnClickListener { SwitchLambda(26, this@GroupDetailsBinder2, group).invoke() }
      (discussionCell.value as CellCoordinator).setOnClickListener(MultiActionLambda(group, 1))
    }
  }

  companion object CellStyler {

    /**
     * Every cell gets the same styling on every bind, and the arrow is hidden on all of them.
     */
    fun styleCells(coordinators: List<CellCoordinator>) {
      for (cell: CellCoordinator in coordinators) {
        // The minimum height is 56 dp converted to pixels. Gravity 17 is Gravity.CENTER, which
        // centres the text on both axes.
        val dp = io.sentry.vendor.Conversions.dpToPx(56)
        cell.binding.rootLayout.setMinHeight(dp)
        cell.binding.textLayout.gravity = 17
        cell.setArrowVisible(false)
      }
    }
  }
}
