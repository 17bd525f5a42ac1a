package app.componentupdate

import app.beldeno.BeldenoFactory

object BluetoothOptionsInit : (BeldenoFactory.BeldenoBuilder) -> Unit {

    override fun invoke(builder: BeldenoFactory.BeldenoBuilder) {
        // The banner cannot be dismissed by the user. It stays until it is removed by its tag.
        builder.isDismissable = false
    }
}
