/*
 * Decodes data into a resource of a given size, with handles reporting whether the data and
 * options can be decoded.
 */
package app.image.glide;

import Nc.D_2;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object data, ImageOptions imageOptions) throws IOException;
    
    D_2 decode(Object data, int width, int height, ImageOptions imageOptions) throws IOException;
}
