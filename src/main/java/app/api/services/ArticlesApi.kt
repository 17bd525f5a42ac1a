/*
 * Retrofit interface with one suspend call that fetches the articles of a category and sends the
 * X-Authentication-Required header.
 */
package app.api.services

import bike.cowboy.api.models.Article
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ArticlesApi {
    @GET("/articles")
    @Headers("X-Authentication-Required: true")
    suspend fun getArticles(@Query("category") category: String): List<Article>
}
