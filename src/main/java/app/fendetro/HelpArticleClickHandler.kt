package app.fendetro

import android.view.MenuItem
import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

object HelpArticleClickHandler : (MenuItem) -> Boolean {

    /**
     * Only the help item consumes the click. Any other item returns false so other handlers can
     * take it.
     */
    override fun invoke(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_get_help) {
            Intercom.client().presentContent(IntercomContent.Article("4314702"))
            return true
        }
        return false
    }

}
