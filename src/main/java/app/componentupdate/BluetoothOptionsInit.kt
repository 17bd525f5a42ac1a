/*
 * Makes a banner non-dismissable. ConnectionStateHandler applies it to its connecting banner.
 */
package app.componentupdate

import app.beldeno.SnickersFactory

object BluetoothOptionsInit : (SnickersFactory.SnickersBuilder) -> Unit {

    override fun invoke(builder: SnickersFactory.SnickersBuilder) {
        builder.isDismissable = false
    }
}
