package app.jalbevik.ui

import app.beldeno.SnickersFactory

object InfoLogConfigurator : (SnickersFactory.SnickersBuilder) -> Unit {
    override fun invoke(beldeno: SnickersFactory.SnickersBuilder) {
        // Snickers built with this setup cannot be dismissed by the user.
        beldeno.isDismissable = false
    }
}
