/*
 * Wraps a readable channel so reads stop at an absolute position. The limit is compared with the
 * source's current position, not with a count of bytes read by this wrapper. Position, seek and
 * close pass straight through, and size reports the limit itself.
 */
package app.mp4.boxes;

import mp4.ReadableChannel;

import util.SafeCast;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SizeLimitedChannel implements ReadableChannel {
    public final long limit;
    public final ReadableChannel source;

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final long position() throws IOException {
        return this.source.position();
    }

    @Override
    public final void seek(long j) throws IOException {
        this.source.seek(j);
    }

    @Override
    public final long size() {
        return this.limit;
    }

    public SizeLimitedChannel(long j, ReadableChannel readableChannel) {
        this.limit = j;
        this.source = readableChannel;
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        // At the limit, -1 signals end of stream to the caller.
        if (this.limit == this.source.position()) {
            return -1;
        }
        // Never read past the limit of the underlying channel.
        if (byteBuffer.remaining() > this.limit - this.source.position()) {
            // The read is clamped to a temporary buffer. For example, limit 100 at position 90
            // with 50 bytes free reads at most 10 bytes.
            ByteBuffer byteBufferAllocate = ByteBuffer.allocate(SafeCast.toInt(this.limit - this.source.position()));
            int bytesRead = this.source.read(byteBufferAllocate);
            // Flipping makes the bytes just read readable before they are copied into the caller's
            // buffer.
            byteBuffer.put((ByteBuffer) ((Buffer) byteBufferAllocate).flip());
            return bytesRead;
        }
        // When the caller's free space ends before the limit, the source reads directly into it.
        return this.source.read(byteBuffer);
    }
}
