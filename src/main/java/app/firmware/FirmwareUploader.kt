package app.firmware

import app.di3.DataSource
import app.measurement.EventInterceptor
import app.modbus.DeviceType as Slave
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Firmware uploading object. Will split the bytearray into chunks, generate the CRC values and
 * upload them all.
 *
 * The uploader will publish an integer, between 0 to 100 as progressing updating the firmware is completed
 */
class FirmwareUploader(
    private val binaries: ByteArray,
    val slave: Slave,
) : DataSource<Observable<out Int>> {
    /**
     * A BehaviorSubject, so a late subscriber first gets the latest percentage.
     */
    val statusSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * execute the modbus writes. Will return an observable that will emit 0 to 100 as the update
     * progresses.
     *
     * Will compute the CRC value of each chunk, then upload the chunks.
     */
    override fun execute(): Observable<out Int> =
        // split the binaries in chunks of 128 bytes
        binaries
            .asIterable()
            .chunked(128)
            // convert back the list<list<bytetype>> into a list of byte arrays
            .map { it.toByteArray() }
            // create a 'binary chunk' object with default crc of 0, so we can know all the chunks that will be downloaded
            .mapIndexed { index, byteArray -> BinaryChunk(index, byteArray, byteArray.size, 0u) }
            .let { chunks ->
                chunks.mapIndexed { index, binaryChunk ->
                    val previousChunk = chunks.getOrNull(index - 1)
                    // if the previous chunk is null, it means we are on the first chunk, so lets add 0x1000
                    val firstCrcCode: UShort = 0x1000u
                    // Previous value plus half the current chunk's length; shr 1 drops an odd
                    // trailing byte. With 128-byte chunks the values are 0x1000, 0x1040, 0x1080.
                    // toUShort wraps past 0xFFFF. This relies on mapIndexed visiting chunks in
                    // order, so the previous crc is already set.
                    val crc =
                        if (previousChunk !=
                            null
                        ) {
                            (previousChunk.crc + (binaryChunk.length shr 1).toUShort()).toUShort()
                        } else {
                            firstCrcCode
                        }
                    // Mutates the same objects held in chunks, which is what makes the previous
                    // chunk's crc visible on the next step.
                    binaryChunk.crc = crc
                    binaryChunk
                }
            }
            .let { binary ->
                Observable
                    .fromIterable(binary)
                    .concatMapCompletable(
                        EventInterceptor(
                            this,
                            12,
                            binary,
                            false,
                        ),
                    )
                    .doOnComplete(RunnableAction(this, 0))
                    .toObservable<Int>()
            }.let { binaryCompleted ->
                Observable.merge(
                    // Our progress value
                    statusSubject,
                    // the merged observable to download the chunks
                    binaryCompleted,
                )
            }
}
