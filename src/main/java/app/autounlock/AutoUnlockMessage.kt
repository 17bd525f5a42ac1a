/*
 * Tooltip builder setup with a fixed title resource and a caller-supplied message resource as its
 * text.
 */
package app.autounlock

import tooltip.TooltipItem

internal class AutoUnlockMessage(val messageRes: Int) :
    Function1<TooltipItem.Companion.TooltipBuilder, Unit> {
    override fun invoke(builder: TooltipItem.Companion.TooltipBuilder) {
        builder.setTitleResId(2131952220)
        builder.setTextResId(messageRes)
    }
}
