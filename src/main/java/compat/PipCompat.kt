package compat

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

/** Picture-in-picture builder settings that exist only from API 31. */
@RequiresApi(Build.VERSION_CODES.S)
object PipCompat {
    fun setAutoEnterEnabled(builder: PictureInPictureParams.Builder, enabled: Boolean) {
        builder.setAutoEnterEnabled(enabled)
    }

    /** The dashboard is not video: it is redrawn at the new size instead of being scaled. */
    fun setSeamlessResizeEnabled(builder: PictureInPictureParams.Builder) {
        builder.setSeamlessResizeEnabled(false)
    }
}
