/*
 * Models a visual sample entry box with a 78-byte fixed body followed by child boxes. The body
 * holds reserved fields, the data reference index, predefined words, width, height, two
 * resolutions, frame count, a length-prefixed compressor name padded to 31 bytes, and depth.
 * getBox writes the header, then the body, then the children. parse reads the same layout in the
 * same order and passes the rest of the box to parseChildren through a SizeLimitedChannel. getSize
 * adds the body, children and header lengths.
 */
package app.mp4.boxes;

import mp4.ReadableChannel;

import codec.BoxReader;
import codec.BoxWriter;
import codec.ParseContext;
import codec.StringCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class VisualSampleEntry extends SampleEntry {
    public int depth = 24;
    public int frameCount = 1;
    public int height;
    public String compressorName = "";
    public double horizontalResolution = 72.0d;
    public final long[] preDefined = new long[3];
    public double verticalResolution = 72.0d;
    public int width;

    public VisualSampleEntry() {
        // Without an argument the box type is avc1.
        super("avc1");
    }

    public VisualSampleEntry(String str) {
        super(str);
    }

    @Override
    public final void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(header());
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(78);
        ((Buffer) byteBufferAllocate).position(6);
        BoxWriter.writeUInt16(this.dataReferenceIndex, byteBufferAllocate);
        BoxWriter.writeUInt16(0, byteBufferAllocate);
        BoxWriter.writeUInt16(0, byteBufferAllocate);
        // Each predefined value keeps only its low 32 bits.
        byteBufferAllocate.putInt((int) this.preDefined[0]);
        byteBufferAllocate.putInt((int) this.preDefined[1]);
        byteBufferAllocate.putInt((int) this.preDefined[2]);
        BoxWriter.writeUInt16(this.width, byteBufferAllocate);
        BoxWriter.writeUInt16(this.height, byteBufferAllocate);
        BoxWriter.writeFixedPoint1616(byteBufferAllocate, this.horizontalResolution);
        BoxWriter.writeFixedPoint1616(byteBufferAllocate, this.verticalResolution);
        byteBufferAllocate.putInt(0);
        BoxWriter.writeUInt16(this.frameCount, byteBufferAllocate);
        // The length byte keeps only the low 8 bits of the UTF-8 length.
        byteBufferAllocate.put((byte) (StringCodec.utf8Length(this.compressorName) & 255));
        byteBufferAllocate.put(StringCodec.encode(this.compressorName));
        // The compressor name is padded to 31 bytes.
        for (int iUtf8Length = StringCodec.utf8Length(this.compressorName); iUtf8Length < 31; iUtf8Length++) {
            byteBufferAllocate.put((byte) 0);
        }
        BoxWriter.writeUInt16(this.depth, byteBufferAllocate);
        // This trailing 16-bit field is always written as 65535; parse reads and discards it.
        BoxWriter.writeUInt16(65535, byteBufferAllocate);
        // Rewinding sends all 78 bytes from offset 0, including the zero prefix.
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBufferAllocate).rewind());
        writeChildren(writableByteChannel);
    }

    @Override
    public final long getSize() {
        long peeklnChildrenSize = lnChildrenSize() + 78;
        // The header is 8 bytes, or 16 when a large header is set or the total would reach 2^32.
        // For example, 100 bytes of children give 178, plus 8, so 186.
        return peeklnChildrenSize + (((this.largeHeader || peeklnChildrenSize + 8 >= 4294967296L) ? 8 : 0) + 8);
    }

    @Override
    public final void parse(ReadableChannel readableChannel, ByteBuffer byteBuffer, long j, ParseContext parseContext) throws IOException {
        // The end of this box's content is fixed before any read moves the position; j counts the
        // bytes left in the box, body included.
        long jPosition = readableChannel.position() + j;
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(78);
        readableChannel.read(byteBufferAllocate);
        ((Buffer) byteBufferAllocate).position(6);
        this.dataReferenceIndex = BoxReader.readUInt16(byteBufferAllocate);
        BoxReader.readUInt16(byteBufferAllocate);
        BoxReader.readUInt16(byteBufferAllocate);
        this.preDefined[0] = BoxReader.readUInt32(byteBufferAllocate);
        this.preDefined[1] = BoxReader.readUInt32(byteBufferAllocate);
        this.preDefined[2] = BoxReader.readUInt32(byteBufferAllocate);
        this.width = BoxReader.readUInt16(byteBufferAllocate);
        this.height = BoxReader.readUInt16(byteBufferAllocate);
        this.horizontalResolution = BoxReader.readInt16Fixed16x16(byteBufferAllocate);
        this.verticalResolution = BoxReader.readInt16Fixed16x16(byteBufferAllocate);
        BoxReader.readUInt32(byteBufferAllocate);
        this.frameCount = BoxReader.readUInt16(byteBufferAllocate);
        int unsigned = BoxReader.toUnsigned(byteBufferAllocate.get());
        // Lengths above 31 are capped at the width of the padded name field.
        if (unsigned > 31) {
            unsigned = 31;
        }
        byte[] bArr = new byte[unsigned];
        byteBufferAllocate.get(bArr);
        try {
            this.compressorName = new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new Error(e);
        }
        // Padding is skipped so depth is read at its fixed offset. For example, a 10-byte name
        // skips 21 bytes.
        if (unsigned < 31) {
            byteBufferAllocate.get(new byte[31 - unsigned]);
        }
        this.depth = BoxReader.readUInt16(byteBufferAllocate);
        BoxReader.readUInt16(byteBufferAllocate);
        // Children take the remaining j minus 78 bytes, and reads are clamped at the box's end
        // position.
        parseChildren(new SizeLimitedChannel(jPosition, readableChannel), j - 78, parseContext);
    }
}
