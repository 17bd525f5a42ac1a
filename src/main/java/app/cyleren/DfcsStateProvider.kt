package app.cyleren

import app.adapters2.MultiAdapter
import app.ble.BleStreamProvider
import app.di3.DataSource

class DfcsStateProvider : DataSource<Any> {

    /**
     * This provider is built without a client, so it relies on the base default.
     */
    private val client: BleStreamProvider =
        DfcsFeatureOne()

    override fun execute(): Any {
        return client.observe().y().map(MultiAdapter(this, 2))
    }
}
