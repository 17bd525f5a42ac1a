/*
 * Marks every snickers builder it receives as not dismissable.
 */
package app.jalbevik.ui

import app.beldeno.SnickersFactory

object InfoLogConfigurator : (SnickersFactory.SnickersBuilder) -> Unit {
    override fun invoke(snickers: SnickersFactory.SnickersBuilder) {
        snickers.isDismissable = false
    }
}
