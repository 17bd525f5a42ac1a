package app.cyleren

import app.adapters2.MultiAdapter
import app.ble.BleStreamProvider
import app.di3.DataSource
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DfcsStateProvider : DataSource<Any> {

    /**
     * This provider is built without a client, so it relies on the base default.
     */
    private val client: BleStreamProvider =
        DfcsFeatureOne()

    override fun execute(): Any {
        return client.observe().onErrorComplete().map(MultiAdapter(this, 2))
    }

    /** The bike's DFC state stream. */
    val source: BleStreamProvider
        get() = client

    /**
     * Reads one DFC state notification: the code as a little-endian 16-bit value, then a byte
     * that is non-zero once the fault is resolved, then the log offset as a little-endian 32-bit
     * value when the bike sends one.
     */
    fun toDfcsData(value: Any): DfcsData {
        val buffer = ByteBuffer.wrap(value as ByteArray).order(ByteOrder.LITTLE_ENDIAN)
        val dfcId = buffer.getShort(0).toInt() and 0xffff
        val isResolved = value.size > 2 && value[2].toInt() != 0
        val offset = if (value.size >= 7) buffer.getInt(3) else 0
        return DfcsData(dfcId, isResolved, offset)
    }
}
