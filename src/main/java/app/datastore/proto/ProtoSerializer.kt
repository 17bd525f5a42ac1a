/*
 * Lets DataStore store BaseItemList as protobuf. Bytes that fail to parse are reported as a
 * CorruptionException, so DataStore's corruption handling can take over.
 */
package app.datastore.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<BaseItemList> {

    /**
     * The empty default instance, returned when nothing has been stored yet.
     */
    override val defaultValue: BaseItemList = BaseItemList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BaseItemList =
        try {
            BaseItemList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    /**
     * The message is written straight to the output stream that DataStore supplies.
     */
    override suspend fun writeTo(t: BaseItemList, output: OutputStream) = t.writeTo(output)
}
