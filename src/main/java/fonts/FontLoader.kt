package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads font resources (res/font) as typefaces.
 */
object FontLoader {
    /** The typeface of font resource [resId]; throws Resources.NotFoundException for an unknown id. */
    @JvmStatic
    fun load(resId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, resId)
}
