/*
 * Pairs a card binding with the callback its close button runs.
 */
package app.groups.adapters

import app.ui.binding.CardButtonBinding
import app.ui.kit.Coordinator

class GroupItemCoordinator(
        val binding: CardButtonBinding,
        val onCloseButtonClicked: () -> Unit
    ) : Coordinator
