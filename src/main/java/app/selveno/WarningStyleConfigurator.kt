package app.selveno

import app.beldeno.SnickersFactory.BeldenoBuilder

/**
 * Passed to SnickersFactory.createWarning to style the hotspot-entry banner.
 */
class WarningStyleConfigurator(val owner: HotspotAlertController) :
    (BeldenoBuilder) -> Unit {
    override fun invoke(
        builder: BeldenoBuilder
    ) {
        // Both colours resolve the same theme attribute
        builder.textColor = io.sentry.util.ContextHelpers.themeColor(
            2130968920,
            owner.context
        )
        builder.backgroundColor =
            io.sentry.util.ContextHelpers.themeColor(2130968920, owner.context)
    }
}
