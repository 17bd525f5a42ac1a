package contentcompat

import android.os.Build
import android.view.ContentInfo
import androidx.annotation.RequiresApi

/** Builders of platform ContentInfo, which exists from Android 12 (API 31) on. */
object ContentInfoBuilders {
    /** Throws on older platforms, where there is no ContentInfo to build. */
    fun ensureAvailable() {
        check(Build.VERSION.SDK_INT >= 31) { "ContentInfo needs API 31" }
    }

    @RequiresApi(31)
    fun newBuilder(info: ContentInfo): ContentInfo.Builder = ContentInfo.Builder(info)
}
