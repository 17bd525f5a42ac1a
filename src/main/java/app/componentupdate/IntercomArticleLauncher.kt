/*
 * Presents a fixed article through the Intercom client whatever Int is passed, and returns true
 * once presentContent returns.
 */
package app.componentupdate

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

object IntercomArticleLauncher : (Int) -> Boolean {
    override fun invoke(p: Int): Boolean =
        Intercom.client().let { client ->
            client.presentContent(IntercomContent.Article("8368898"))
            true
        }
}
