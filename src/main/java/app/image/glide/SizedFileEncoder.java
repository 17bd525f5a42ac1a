/*
 * File encoder that can also report an encoded size for given options.
 */
package app.image.glide;

public interface SizedFileEncoder extends FileEncoder {
    int getEncodedSize(ImageOptions imageOptions);
}
