package content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** Content handed to a view (pasted, dropped, inserted), with the platform ContentInfo behind it. */
interface ContentInfoSource {
    fun getClip(): ClipData

    fun getLinkUri(): Uri?

    fun getFlags(): Int

    fun getExtras(): Bundle?

    fun getContentInfo(): ContentInfo
}
