/*
 * Fills a tooltip builder with the cannot-connect title and text, their colors and a background,
 * and makes a tap on the tooltip open the troubleshooting screen. It runs on a freshly made
 * builder before that builder is handed to a presenter.
 */
package app.onboarding

import androidx.core.content.ContextCompat as ContextColor
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import io.sentry.util.ContextHelpers
import tooltip.TooltipItem

class CantConnectTooltipConfigurer(
    private val pairingFragment: PairingFragment
) : (TooltipItem.Companion.TooltipBuilder) -> Unit {

    override fun invoke(builder: TooltipItem.Companion.TooltipBuilder) {
        builder.setTitleResId(R.string.cant_connect_title)
        builder.setTextResId(R.string.cant_connect_text)

        builder.setTitleColor(
            ContextColor.getColor(pairingFragment.requireContext(), R.color.text_primary)
        )

        builder.setTextColor(
            ContextColor.getColor(pairingFragment.requireContext(), R.color.text_secondary)
        )

        builder.setBackgroundColor(
            ContextHelpers.themeColor(R.attr.colorOnSurfaceInverse, pairingFragment.requireContext())
        )

        builder.tooltip.onTap = TroubleshootingLauncher(pairingFragment)
    }
}
