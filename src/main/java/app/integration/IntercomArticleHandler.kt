/*
 * Handles a menu item click. The profile-explanation item opens a fixed article in Intercom and is
 * reported as consumed, and every other item returns false.
 */
package app.integration

import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

object IntercomArticleHandler : (Int) -> Boolean
{
    override fun invoke(itemId: Int): Boolean
    {
        if (itemId == R.id.action_explain_profile)
        {
            Intercom.client().presentContent(IntercomContent.Article("6313070"))
            return true
        }
        else
        {
            return false
        }
    }
}
