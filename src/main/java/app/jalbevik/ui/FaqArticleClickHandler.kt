/*
 * Click listener for FAQ article rows that reports the open to every registered tracking listener,
 * with the article's title and id. It then opens the same article in Intercom.
 */
package app.jalbevik.ui

import android.view.View
import app.article.ArticleDelegate
import app.model.TrackRegistry
import com.mikepenz.fastadapter.IAdapter
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

internal object FaqArticleClickHandler :
    Function4<View?, IAdapter<ArticleDelegate>, ArticleDelegate, Int, Boolean> {

    override fun invoke(view: View?, adapter: IAdapter<ArticleDelegate>, item: ArticleDelegate, position: Int): Boolean {
        item.article.let {
            val articleTitle = it.title
            val articleId = it.articleId
            TrackRegistry.listeners.forEach { listener ->
                listener.track(
                    "action.find_my_bike.open_faq",
                    "article_title" to articleTitle,
                    "id" to articleId
                )
            }
            // Intercom identifies the article by a string, so the id is converted before the
            // content is presented.
            Intercom.client().presentContent(IntercomContent.Article(articleId.toString()))
        }
        // Returning true tells the adapter the click was consumed for every item, whatever its
        // position.
        return true
    }
}
