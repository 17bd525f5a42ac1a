package app.ui.kit

import android.content.Context
import android.util.Log
import app.navigation2.DrawableIds
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Loads the cby_animated_vector_handle_start animated vector as a [se.v_2].
 */
class DrawableLoader(
   val context: Context,
) : () -> se.v_2 {
   override fun invoke(): se.v_2 {
      var drawable: se.v_2? = null
      try {
         val builder = se.v_2.a_2()
         se.r_2.d(builder, context, DrawableIds.cby_animated_vector_handle_start, null)
         drawable = builder.a()
      } catch (e: XmlPullParserException) {
         e.printStackTrace()
         Log.e("KyrieDrawable", "Error parsing drawable", e)
      } catch (e: IOException) {
         e.printStackTrace()
         Log.e("KyrieDrawable", "Error parsing drawable", e)
      }
      // A parse or I/O failure leaves drawable null, so this throws NullPointerException after the
      // error has been logged.
      return drawable!!
   }
}
