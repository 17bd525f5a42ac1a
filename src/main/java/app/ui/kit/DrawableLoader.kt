/*
 * Builds the handle animated vector as a KyrieDrawable on each invocation and logs parse or read
 * errors.
 */
package app.ui.kit

import android.content.Context
import android.util.Log
import com.github.alexjlockwood.kyrie.KyrieDrawable
import bike.cowboy.app.R.drawable as DrawableIds
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Loads the cby_animated_vector_handle_start animated vector as a [KyrieDrawable].
 */
class DrawableLoader(
   val context: Context,
) : () -> KyrieDrawable {
   override fun invoke(): KyrieDrawable {
      var drawable: KyrieDrawable? = null
      try {
         drawable = KyrieDrawable.create(context, DrawableIds.cby_animated_vector_handle_start)
      } catch (e: XmlPullParserException) {
         e.printStackTrace()
         Log.e("KyrieDrawable", "Error parsing drawable", e)
      } catch (e: IOException) {
         e.printStackTrace()
         Log.e("KyrieDrawable", "Error parsing drawable", e)
      }
      // After a caught XmlPullParserException or IOException, drawable is still null, so this
      // throws NullPointerException instead of returning.
      return drawable!!
   }
}
