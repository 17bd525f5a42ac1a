package app.fendetro

import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

object HelpArticleClickHandler : (Int) -> Boolean {

    /**
     * Only the help view consumes the click. Any other id returns false so other handlers can take
     * it.
     */
    override fun invoke(viewId: Int): Boolean {
        if (viewId == R.id.cby_help) {
            Intercom.client().presentContent(IntercomContent.Article("4314702"))
            return true
        }
        return false
    }

}
