/*
 * Holds a group row binding so the adapter can fill its views.
 */
package group

import app.ui.kit.Coordinator

class GroupCoordinator(
    val binding: GroupBinding
) : Coordinator
