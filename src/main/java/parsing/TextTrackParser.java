package parsing;

import B2.T_2;

import E2.u_2;

import Xg.e_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class TextTrackParser extends e3.b_2 {
    @Override
    public final T_2 b(e3.a_2 header, ByteBuffer buffer) {
        // Masking with 255 reads the first byte as unsigned, 0 to 255. Any id other than 116
        // returns null.
        int id = buffer.get() & 255;
        T_2 data = null;
        if (id == 116) {
            u_2 bitReader = new u_2(buffer.array(), buffer.limit());
            bitReader.n(12);
            int length = bitReader.g(12);
            // Entry parsing stops 4 bytes short of where the declared length ends.
            int limit = bitReader.d() + length - 4;
            bitReader.n(44);
            int skipLength = bitReader.g(12);
            bitReader.o(skipLength);
            bitReader.n(16);
            ArrayList arrayList = new ArrayList();
            while (bitReader.d() < limit) {
                bitReader.n(48);
                int runId = bitReader.g(8);
                bitReader.n(4);
                int entryLength = bitReader.g(12);
                int start = bitReader.d();
                int end = entryLength + start;
                String prefix = null;
                String suffix = null;
                // Walks the tagged fields of one entry until its declared end.
                while (true) {
                    start = bitReader.d();
                    if (start >= end) {
                        break;
                    }
                    int tag = bitReader.g(8);
                    int len = bitReader.g(8);
                    int start2 = bitReader.d();
                    int dataEnd = len + start2;
                    if (tag == 2) {
                        int protocolId = bitReader.g(16);
                        bitReader.n(8);
                        if (protocolId == 3) {
                            // If several names occur, the last one read becomes the prefix.
                            while (bitReader.d() < dataEnd) {
                                int count = bitReader.g(8);
                                byte[] bytes = new byte[count];
                                bitReader.i(count, bytes);
                                prefix = new String(bytes, e_2.a);
                                int count2 = bitReader.g(8);
                                for(int index = 0;index<count2;index++) {
                                    int skip = bitReader.g(8);
                                    bitReader.o(skip);
                                }
                            }
                        }
                    } else if (tag == 21) {
                        byte[] bytes = new byte[len];
                        bitReader.i(len, bytes);
                        suffix = new String(bytes, e_2.a);
                    }
                    // Each field ends at dataEnd whatever its tag, so unknown tags and partly read
                    // fields leave the next tag aligned.
                    bitReader.l(dataEnd * 8);
                }
                bitReader.l(end * 8);
                // Entries without both a tag 2/protocol 3 prefix and a tag 21 suffix are dropped.
                if (prefix != null && suffix != null) {
                    arrayList.add(new LockBackend(runId, prefix.concat(suffix)));
                }
            }
            // No complete entry gives null, never an empty T_2.
            if (!arrayList.isEmpty()) {
                data = new T_2(arrayList);
            }
        }
        return data;
    }
}
