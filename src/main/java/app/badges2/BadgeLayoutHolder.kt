/*
 * Holds a badge details layout binding and builds a badge binder for its badge layout as soon as
 * the holder is constructed.
 */
package app.badges2

import bike.cowboy.app.databinding.CbyLayoutBadgeDetailsBinding as BadgeBinding
import app.ui.kit.Coordinator
import badge.BadgeBinder

class BadgeLayoutHolder(
    val binding: BadgeBinding
) : Coordinator {

    val badgeLayout = BadgeBinder(
        binding.badgeLayout,
        true,
        0,
        true,
    )
}
