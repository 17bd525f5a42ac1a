package app.measurement

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BikeBleClient
import app.firmware.BinaryChunk
import app.firmware.FirmwareUploader
import app.firmware.ProgressAction
import device.address.RegisterAddresses
import firmware.registers.RawRegisterWrite
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.sentry.k_2

/**
 * Kind 12 writes one firmware chunk (the value) to the register given by its crc on the
 * uploader's slave, over the UART/Modbus link; once written it reports the upload progress, with
 * data the list of all chunks.
 *
 * Kind 24 writes data to the characteristic it is given, through the client's request queue, and
 * completes once the bike has accepted it. With noResponse the write does not wait for the bike's
 * acknowledgement.
 */
class EventInterceptor(
    private val owner: Any,
    private val kind: Int,
    private val data: Any?,
    private val noResponse: Boolean,
) : Function<Any, Completable> {
    override fun apply(value: Any): Completable =
        when (kind) {
            12 -> {
                val uploader = owner as FirmwareUploader
                val chunk = value as BinaryChunk
                // The reply is dropped: only completion or error counts.
                RawRegisterWrite(RegisterAddresses.of(uploader.slave.id, chunk.crc), chunk.data, Unit::class)
                    .execute()
                    .ignoreElement()
                    .doOnComplete(ProgressAction(uploader, chunk, data!!, 0))
            }

            // kind 24
            else -> {
                val client = owner as BikeBleClient
                val writeType = if (noResponse) BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                else BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                k_2.E(client.writeRequest(value as BluetoothGattCharacteristic, data as ByteArray, writeType))
            }
        }
}
