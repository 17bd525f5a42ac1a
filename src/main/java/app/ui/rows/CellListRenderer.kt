/*
 * Restyles a list of row coordinators from their visible neighbours: setCoordinators stores the
 * list and calls render with a loading state, and onStateChanged pairs each coordinator with the
 * nearest row before and after it that VisibleCellFilter accepts. For a CellCoordinator those
 * neighbours decide the rounded top and bottom corners, the separator and the outer margins; for
 * an InfoRow they decide only whether its content is shown. The stored list is the only state, and
 * onStateChanged does not read the state it is given, so each call restyles from the rows' current
 * visibility.
 */
package app.ui.rows

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import bike.cowboy.app.R.attr as DefaultAttrs
import bike.cowboy.app.R.dimen as DimenResources
import app.ui.kit.Coordinator
import bike.cowboy.coreui.State
import io.sentry.util.d
import io.sentry.vendor.v
import app.state.StateObserver
import ui.view.getRootContext
import ui.view.setRoundedRipple

/**
 * Styles a list of cell coordinators based on their visible neighbours.
 *
 * Responsibility:
 * - shows separators between consecutive visible rows
 * - rounds the top and bottom corners of each group of visible cells
 * - applies the vertical and horizontal margins of each cell
 *
 * The caller can keep coordinators for every row; hidden cells are skipped when looking for neighbours.
 */
class CellListRenderer(
    context: Context,
    @ColorInt
    private val backgroundColorAttr: Int =
        DefaultAttrs.cby_colorBgSurface.d(context),
    private val applyToRoot: Boolean = false,
) : StateObserver {
    /**
     * Null until setCoordinators runs; until then onStateChanged maps nothing and styles no row.
     */
    private var coordinators: List<Coordinator>? = null

    fun setCoordinators(coordinators: List<Coordinator>) {
        this.coordinators = coordinators
        render(State.Loading())
    }

    override fun onStateChanged(state: State<*>) {
        // The previous neighbour is the first match in the reversed prefix and the next one the
        // first match in the suffix; with rows A, hidden cell B, C, index 2 gets previous A and
        // next null.
        val triples =
            coordinators?.mapIndexed { index, current ->
                Triple(
                    current,
                    coordinators
                        ?.subList(0, index)
                        ?.reversed()
                        ?.firstOrNull(VisibleCellFilter),
                    coordinators
                        ?.subList(index + 1, coordinators?.size ?: 1)
                        ?.firstOrNull(VisibleCellFilter),
                )
            } ?: emptyList()
        triples.forEach { (
                                   coordinator,
                                   previousVisibleCoordinator,
                                   nextVisibleCoordinator,
                               ),
            ->
            when {
                // Coordinators of any other type get no styling.
                coordinator is CellCoordinator || coordinator is InfoRow -> {
                    if (coordinator is CellCoordinator) {
                        val previousHasFootnote =
                            previousVisibleCoordinator is CellCoordinator &&
                                previousVisibleCoordinator.binding.footnoteTextView.visibility == View.VISIBLE
                        val selfHasFootnote =
                            coordinator.binding.footnoteTextView.visibility ==
                                View.VISIBLE
                        // A cell starts a rounded group when the previous visible row is not a
                        // CellCoordinator, for example null at the list's start, or shows a
                        // footnote; it ends one when the next is not a CellCoordinator or the cell
                        // itself shows a footnote.
                        val topRadius =
                            previousVisibleCoordinator !is CellCoordinator ||
                                previousVisibleCoordinator.binding.footnoteTextView.visibility == View.VISIBLE
                        val bottomRadius =
                            nextVisibleCoordinator !is CellCoordinator ||
                                selfHasFootnote
                        // No separator after the last visible row, after a footnote or before a section.
                        val separatorVisible =
                            nextVisibleCoordinator != null &&
                                !selfHasFootnote &&
                                nextVisibleCoordinator !is SectionCoordinator
                        with(coordinator.binding) {
                            separator.root.isVisible = separatorVisible
                            val cornerRadius =
                                getRootContext().resources.getDimension(DimenResources.cby_layout_corner_radius_large)
                            val color = backgroundColorAttr
                            val shape =
                                ShapeDrawable().apply {
                                    // RoundRectShape takes eight radii, an x and y pair for
                                    // top-left, top-right, bottom-right and bottom-left in turn,
                                    // so the first four round the top and the last four the
                                    // bottom.
                                    this.shape =
                                        RoundRectShape(
                                            floatArrayOf(
                                                cornerRadius.takeIf { topRadius } ?: 0f,
                                                cornerRadius.takeIf { topRadius } ?: 0f,
                                                cornerRadius.takeIf { topRadius } ?: 0f,
                                                cornerRadius.takeIf { topRadius } ?: 0f,
                                                cornerRadius.takeIf { bottomRadius } ?: 0f,
                                                cornerRadius.takeIf { bottomRadius } ?: 0f,
                                                cornerRadius.takeIf { bottomRadius } ?: 0f,
                                                cornerRadius.takeIf { bottomRadius } ?: 0f,
                                            ),
                                            null,
                                            null,
                                        )
                                    paint.color = color
                                }
                            // applyToRoot picks whether the whole root or only the content view
                            // gets the rounded background and the ripple.
                            val roundedTarget = if (applyToRoot) root else content
                            roundedTarget.background = shape
                            roundedTarget.setRoundedRipple(
                                radius = cornerRadius,
                                color = color,
                                top = topRadius,
                                bottom = bottomRadius,
                            )
                            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                // A gap is only added above the first and below the last cell of a group.
                                topMargin =
                                    if (previousVisibleCoordinator.isSection ||
                                        !topRadius ||
                                        previousHasFootnote
                                    ) {
                                        0.v
                                    } else {
                                        24.v
                                    }
                                // A cell with a visible footnote gets no bottom gap even when it
                                // ends a group.
                                bottomMargin = if (bottomRadius && !selfHasFootnote) 24.v else 0.v
                                leftMargin = 16.v
                                rightMargin = leftMargin
                            }
                        }
                    } else if (coordinator is InfoRow) {
                        // Passes true only when some visible row follows and that row is not a
                        // section.
                        coordinator.setContentVisible(
                            nextVisibleCoordinator != null &&
                                !nextVisibleCoordinator.isSection,
                        )
                    }
                }
            }
        }
    }

    /**
     * Also false for null, so a missing neighbour never counts as a section.
     */
    private val Coordinator?.isSection: Boolean get() = this is SectionCoordinator
}
