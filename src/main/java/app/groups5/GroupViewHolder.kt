/*
 * Sets up the nested list inside a section row and keeps the click callback that the delegate uses
 * on every bind.
 */
package app.groups5

import app.profile.UserProfileRenderer
import app.ui.binding2.SectionListBinding
import app.ui.kit.SpacingItemDecoration2
import app.ui.rows.BaseRecyclerCoordinator

class GroupViewHolder
(
    binding: SectionListBinding,
    val onGroupClick: (UserProfileRenderer) -> Unit,
): BaseRecyclerCoordinator(binding, null) {
                init
                    {
                val spacing = io.sentry.vendor.Conversions.dpToPx(8)
                val horizontal = io.sentry.vendor.Conversions.dpToPx(12)

                binding.recyclerView.let {
                    // This gives 8dp of space below each item and 12dp on its left, converted to
                    // pixels.
                    val mSpacingItemDecoration = SpacingItemDecoration2(
                        leftSpacing = horizontal,
                        bottomSpacing = spacing
                    )

                    it.addItemDecoration(mSpacingItemDecoration)
                    // With nested scrolling turned off, the inner list moves with the outer list
                    // instead of scrolling on its own.
                    it.isNestedScrollingEnabled = false
                }
            }
        }
