/*
 * Contract for turning a source URL, target width and height and a scale type into a request URL
 * string.
 */
package app.image;

import android.widget.ImageView;

public interface ImageUrlBuilder {
   String buildUrl(String url, int width, int height, ImageView.ScaleType scaleType);
}
