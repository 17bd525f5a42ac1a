package serialization

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.squareup.wire.ProtoAdapter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for a Wire message of the given type. An unreadable store either reads as
 * defaultValue (resetOnCorruption) or fails with a CorruptionException.
 */
class ProtoSerializer<T : Any>(
    type: Class<out T>,
    override val defaultValue: T,
    private val resetOnCorruption: Boolean,
) : Serializer<T> {

    @Suppress("UNCHECKED_CAST")
    private val adapter: ProtoAdapter<T> = ProtoAdapter.get(type as Class<T>)

    override suspend fun readFrom(input: InputStream): T =
        try {
            adapter.decode(input)
        } catch (exception: IOException) {
            if (resetOnCorruption) defaultValue else throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: T, output: OutputStream) = adapter.encode(output, t)
}
