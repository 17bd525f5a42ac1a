package httpengine

import java.io.InputStream
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel

/** Reads an input stream as a byte channel. */
class ChannelStream(input: InputStream) : ReadableByteChannel by Channels.newChannel(input)
