/*
 * Cache-keyed transform of a resource to a target width and height.
 */
package app.image.glide;

import Nc.D_2;

import android.content.Context;

public interface ResourceTransformer extends CacheKey {
    D_2 transform(Context context, D_2 resource, int width, int height);
}
