/*
 * Click handler for FAQ article rows. It records the click with every tracker, then opens the
 * row's article in Intercom, using its articleId converted to a string.
 */
package app.maintenance

import android.view.View

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

import app.model.TrackRegistry
import app.article.ArticleDelegate
import com.mikepenz.fastadapter.IAdapter

object FaqItemClickHandler : (View?, IAdapter<ArticleDelegate>, ArticleDelegate, Int) -> Boolean {

    override fun invoke(
        view: View?,
        container: IAdapter<ArticleDelegate>,
        item: ArticleDelegate,
        position: Int
    ): Boolean {
        for (listener in TrackRegistry.listeners) {
            listener.track("action.maintenance.faq")
        }
        Intercom.client().presentContent(IntercomContent.Article(item.article.articleId.toString()))
        // Returning true tells FastAdapter that the click was consumed.
        return true
    }

}
