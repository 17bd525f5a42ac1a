/*
 * Holds the typed GroupItemBinding so GroupItem.bindContent can reach each row view.
 */
package app.groups4

import app.ui.binding.GroupItemBinding
import app.ui.kit.Coordinator

class GroupItemCoordinator(val binding: GroupItemBinding) : Coordinator
