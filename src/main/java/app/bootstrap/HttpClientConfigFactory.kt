/*
 * Builds the OkHttpClient for a Koin definition by adding one interceptor that carries the app's
 * build version name and a fixed client label.
 */
package app.bootstrap

import app.network.ClientHeadersInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientConfigFactory : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Koin's get throws if the scope has no BuildInfo definition.
        val appVersion = scope.get<BuildInfo>().buildVersionName(false)
        val interceptor = ClientHeadersInterceptor(appVersion, "Android-App")

        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
    }
}
