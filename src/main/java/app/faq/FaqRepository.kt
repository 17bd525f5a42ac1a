package app.faq

import app.di.CompositeApi
import app.integrations.Article2
import org.koin.core.context.GlobalContext

/**
 * The help-centre articles of one category, as Article2 (Intercom id and title).
 */
object FaqRepository {
    private val serviceLazy = GlobalContext.get().inject<CompositeApi>()

    suspend fun load(category: String): List<Article2> =
        serviceLazy.value.getArticles(category).map { Article2(it.intercomId, it.title) }
}
