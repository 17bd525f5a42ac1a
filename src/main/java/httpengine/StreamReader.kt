package httpengine

import java.nio.ByteBuffer

/** Reads a response body from its source into a buffer. */
interface StreamReader {
    val source: Source

    val buffer: ByteBuffer

    interface Source {
        fun read(reader: StreamReader, buffer: ByteBuffer)
    }
}
