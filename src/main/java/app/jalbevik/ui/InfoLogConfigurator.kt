package app.jalbevik.ui

import app.beldeno.SnickersFactory

object InfoLogConfigurator : (SnickersFactory.BeldenoBuilder) -> Unit {
    override fun invoke(beldeno: SnickersFactory.BeldenoBuilder) {
        // Snickers built with this setup cannot be dismissed by the user.
        beldeno.isDismissable = false
    }
}
