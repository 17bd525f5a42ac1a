package contentcompat

import android.net.Uri
import android.os.Bundle

/** Builds a [HelpFragment] content payload step by step. */
interface ContentBuilder {
    fun setLinkUri(imageUri: Uri)

    fun setFlags(flags: Int)

    fun setExtras(extras: Bundle)

    fun build(): HelpFragment
}
