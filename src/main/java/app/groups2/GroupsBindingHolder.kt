/*
 * Coordinator that only keeps a FrameButtonPanelBinding for its item.
 */
package app.groups2

import app.ui.binding.FrameButtonPanelBinding
import app.ui.kit.Coordinator

class GroupsBindingHolder(val binding: FrameButtonPanelBinding) :
    Coordinator
