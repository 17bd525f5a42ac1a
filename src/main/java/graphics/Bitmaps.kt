package graphics

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/** The drawable [resId] drawn into a bitmap of its intrinsic size; throws when it can't be loaded. */
fun loadBitmap(resId: Int, context: Context): Bitmap =
    AppCompatResources.getDrawable(context, resId)!!.toBitmap()
