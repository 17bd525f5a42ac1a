/*
 * Rx mapping functions chosen by id. Id 0 turns notification bytes into a String, and id 1 takes
 * the ReadResult from a (result, request) pair. Any other id wraps the bytes in a Single.
 */
package app.uart

import app.ble.Data as ScanRecordData
import bike.cowboy.bike.exceptions.InvalidResponseException
import datastore.encodeBytes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ResponseMapper(val defaultId: Int) : Function<Any, Any> {
    override fun apply(response: Any): Any = when (defaultId) {
        0 -> String((response as ScanRecordData).data.data!!.copyOf())
        1 -> (response as Pair<*, *>).first as ReadResult
        else -> { val bytes = (response as ScanRecordData).data.data!!
            // Replies shorter than two bytes become an InvalidResponseException that carries the
            // size and the encoded bytes.
            if (bytes.size < 2) Single.error<ByteArray>(InvalidResponseException("Invalid size (${bytes.size}) ${bytes.encodeBytes()}"))
            else Single.just(bytes)
        }
    }

    companion object {
        val READ_BYTES = ResponseMapper(0)
        val ROUTE_RESULT = ResponseMapper(1)
        val CHECK_SIZE = ResponseMapper(2)
    }
}
