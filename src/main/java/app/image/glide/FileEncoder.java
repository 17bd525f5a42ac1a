/*
 * Writes data to a file using the given options and reports the outcome as a boolean.
 */
package app.image.glide;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, ImageOptions imageOptions);
}
