/*
 * Wraps a detail item binding in the shared cell coordinator that member rows use.
 */
package app.community.members

import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator

class MemberCellCoordinator(binding: DetailItemBinding) : CellCoordinator(binding, "")
