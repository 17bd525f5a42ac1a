/*
 * Wraps single calls on the platform ContentInfo.Builder (API 31): create a builder, then set its
 * link, flags and extras.
 */
package contentinfo

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.annotation.RequiresApi

/** Calls on the platform ContentInfo.Builder (API 31). */
@RequiresApi(31)
object ContentInfoCalls {
    /**
     * A null clip throws NullPointerException here, before any builder is made.
     */
    fun newBuilder(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip!!, source)

    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
