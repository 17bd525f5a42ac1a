/*
 * Builds the app's OkHttpClient from BuildInfo, with a disk cache under the files directory and a
 * fixed chain of application interceptors; its Koin definition resolves BuildInfo first.
 */
package app.bootstrap

import app.core2.AppHolder
import app.network.ApiClient
import app.network.CacheRecoveryInterceptor
import app.network.ClientHeadersInterceptor
import app.network.HttpLoggingInterceptor
import app.network.LogcatHttpLogger
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

private fun buildOkHttpClient(
  buildInfo: BuildInfo
): OkHttpClient {
  val restClient = ApiClient(buildInfo.buildVersionName(false), "Android-App", buildInfo.isDebugBuild)

  // The cache lives in files/okhttp and is capped at 10,000,000 bytes, about 10 MB.
  val httpCache = Cache(File(AppHolder.context.getFilesDir(), "okhttp"), 10000000L)

  return OkHttpClient.Builder().apply {
    cache(httpCache)

    // Application interceptors run in the order they are added, so the logging interceptor added
    // last sees each request after all the interceptors before it have changed it.
    addInterceptor(
      CacheRecoveryInterceptor(
        cache = httpCache,
        debugBuild = restClient.enabled
      )
    )
    addInterceptor(ApiClient.CacheControlInterceptor())
    addInterceptor(ClientHeadersInterceptor(restClient.clientVersion, restClient.clientType))
    addInterceptor(ApiClient.ErrorMappingInterceptor())
    addInterceptor(ApiClient.SessionTokenInterceptor())
    // Debug builds log through LogcatHttpLogger; other builds use the no-argument constructor.
    if (BuildInfo(AppHolder.context).isDebugBuild) {
      addInterceptor(HttpLoggingInterceptor(LogcatHttpLogger()))
    } else {
      addInterceptor(HttpLoggingInterceptor())
    }
  }.build()
}

internal val okHttpClientDefinition: Definition<OkHttpClient> = {
  val info = get<BuildInfo>()
  buildOkHttpClient(info)
}
