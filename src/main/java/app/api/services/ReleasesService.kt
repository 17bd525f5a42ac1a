/*
 * Lists releases and downloads a file from a full URL, which @Url substitutes for the base URL.
 * Only the download is marked as not requiring authentication.
 */
package app.api.services

import bike.cowboy.api.models.Releases

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

import okhttp3.ResponseBody

interface ReleasesService {
    @GET("releases")
    @Headers("X-Authentication-Required: true")
    fun getReleases(): Single<Releases>

    @GET
    @Headers("X-Authentication-Required: false")
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>
}
