package app.groups2

import app.ui.binding.GroupCardBinding
import app.ui.kit.Coordinator

/**
 * Per-item UI coordinator for groups rows.
 */
class GroupCoordinator(binding: GroupCardBinding) : Coordinator {
    /**
     * Keeps the binding this row was created with, so bindContent can reach its views.
     */
    val binding = binding
}
