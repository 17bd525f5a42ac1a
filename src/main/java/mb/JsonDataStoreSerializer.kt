/*
 * Turns one value into JSON for a DataStore file and back, using a Moshi adapter over Okio
 * buffers.
 */
package mb

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

/**
 * DataStore serializer that keeps its value as JSON through [adapter]. An empty store reads as
 * [defaultValue]; unreadable JSON fails with a CorruptionException.
 */
open class JsonDataStoreSerializer<T>(private val adapter: JsonAdapter<T>, override val defaultValue: T) : Serializer<T> {

    override suspend fun readFrom(input: InputStream): T {
        val source = input.source().buffer()
        // Checked first because parsing an empty stream would throw, which would be reported as
        // corruption instead of giving the default.
        if (source.exhausted()) {
            return defaultValue
        }
        return try {
            // A JSON null literal also reads as the default.
            adapter.fromJson(source) ?: defaultValue
        } catch (exception: IOException) {
            throw CorruptionException("Cannot read JSON.", exception)
        } catch (exception: JsonDataException) {
            throw CorruptionException("Cannot read JSON.", exception)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val sink = output.sink().buffer()
        adapter.toJson(sink, t)
        // The buffered bytes reach the stream only on flush; the stream itself stays open.
        sink.flush()
    }
}
