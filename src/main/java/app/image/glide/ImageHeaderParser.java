/*
 * Reads an image's type and orientation from either a stream or a byte buffer. Orientation reads
 * also take a pool object, and every method may throw IOException.
 */
package app.image.glide;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageHeaderParser$ImageType getType(InputStream inputStream) throws IOException;

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;
    
    int getOrientation(InputStream inputStream, Oc.b_2 pool) throws IOException;
    
    int getOrientation(ByteBuffer byteBuffer, Oc.b_2 pool) throws IOException;
}
