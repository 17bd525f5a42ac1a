/*
 * Decodes a metadata buffer into AppInfoTable entries, each an 8-bit ID plus a string joined from
 * two ASCII pieces in that entry's tagged fields. Only a buffer whose first byte is 116 is read,
 * and any other gives null. A ParsableBitArray walks a fixed header, then entry by entry and field
 * by field, with the position reset to each recorded end.
 */
package parsing;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import java.nio.charset.StandardCharsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class TextTrackParser extends SimpleMetadataDecoder {
    @Override
    protected final Metadata decode(MetadataInputBuffer header, ByteBuffer buffer) {
        int id = buffer.get() & 255;
        Metadata data = null;
        if (id == 116) {
            // Reading starts at array offset 0, so the first skip passes the type byte again even
            // though buffer.get already consumed it.
            ParsableBitArray bitReader = new ParsableBitArray(buffer.array(), buffer.limit());
            bitReader.skipBits(12);
            int length = bitReader.readBits(12);
            // After 24 bits the byte position is 3, so a length of 40 sets the limit to 39; the
            // last 4 bytes the length covers are never read as entries.
            int limit = bitReader.getBytePosition() + length - 4;
            bitReader.skipBits(44);
            int skipLength = bitReader.readBits(12);
            bitReader.skipBytes(skipLength);
            bitReader.skipBits(16);
            ArrayList arrayList = new ArrayList();
            while (bitReader.getBytePosition() < limit) {
                bitReader.skipBits(48);
                int runId = bitReader.readBits(8);
                bitReader.skipBits(4);
                int entryLength = bitReader.readBits(12);
                int start = bitReader.getBytePosition();
                int end = entryLength + start;
                // Reset for every entry, so pieces from one entry never combine with another's.
                String prefix = null;
                String suffix = null;
                while (true) {
                    start = bitReader.getBytePosition();
                    if (start >= end) {
                        break;
                    }
                    int tag = bitReader.readBits(8);
                    int len = bitReader.readBits(8);
                    int start2 = bitReader.getBytePosition();
                    int dataEnd = len + start2;
                    if (tag == 2) {
                        int protocolId = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        // With protocol 3, each record holds a length-prefixed string and then a
                        // count of length-prefixed items to skip; a later record replaces an
                        // earlier prefix.
                        if (protocolId == 3) {
                            while (bitReader.getBytePosition() < dataEnd) {
                                int count = bitReader.readBits(8);
                                byte[] bytes = new byte[count];
                                bitReader.readBytes(bytes, 0, count);
                                prefix = new String(bytes, StandardCharsets.US_ASCII);
                                int count2 = bitReader.readBits(8);
                                for(int index = 0;index<count2;index++) {
                                    int skip = bitReader.readBits(8);
                                    bitReader.skipBytes(skip);
                                }
                            }
                        }
                    } else if (tag == 21) {
                        byte[] bytes = new byte[len];
                        bitReader.readBytes(bytes, 0, len);
                        suffix = new String(bytes, StandardCharsets.US_ASCII);
                    }
                    // Every field ends at dataEnd whatever its tag, so unknown tags and partly
                    // read payloads are skipped.
                    bitReader.setPosition(dataEnd * 8);
                }
                bitReader.setPosition(end * 8);
                if (prefix != null && suffix != null) {
                    // For example, prefix base/ and suffix index give the entry (runId,
                    // base/index); an entry missing either piece adds nothing.
                    arrayList.add(new AppInfoTable(runId, prefix.concat(suffix)));
                }
            }
            // No complete entry gives null, never an empty Metadata.
            if (!arrayList.isEmpty()) {
                data = new Metadata(arrayList);
            }
        }
        return data;
    }
}
