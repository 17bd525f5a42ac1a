package app.jalbevik.ui

import app.beldeno.BeldenoFactory

object InfoLogConfigurator : (BeldenoFactory.BeldenoBuilder) -> Unit {
    override fun invoke(beldeno: BeldenoFactory.BeldenoBuilder) {
        // Snickers built with this setup cannot be dismissed by the user.
        beldeno.isDismissable = false
    }
}
