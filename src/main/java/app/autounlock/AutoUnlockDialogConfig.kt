/*
 * Tooltip builder setup that gives the title a theme colour resolved against the presenter's
 * fragment activity, and sets fixed title and text string resources.
 */
package app.autounlock

import io.sentry.util.ContextHelpers
import tooltip.TooltipItem

internal class AutoUnlockDialogConfig(
    val viewModel: LockButtonPresenter,
) : Function1<TooltipItem.Companion.TooltipBuilder, Unit> {
    override fun invoke(builder: TooltipItem.Companion.TooltipBuilder) {
        builder.setTitleColor(ContextHelpers.themeColor(2130968969, viewModel.fragment.requireActivity()))
        builder.setTitleResId(2131952110)
        builder.setTextResId(2131952111)
    }
}
