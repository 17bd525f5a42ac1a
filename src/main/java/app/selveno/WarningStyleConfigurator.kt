package app.selveno

import app.beldeno.SnickersFactory.SnickersBuilder

/**
 * Passed to SnickersFactory.createWarning to style the hotspot-entry banner.
 */
class WarningStyleConfigurator(val owner: HotspotAlertController) :
    (SnickersBuilder) -> Unit {
    override fun invoke(
        builder: SnickersBuilder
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
