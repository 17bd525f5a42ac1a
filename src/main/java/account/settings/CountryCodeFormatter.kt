/*
 * Maps a country code to the URL of its flag asset; DialogFactory passes it as the input dialog's
 * flag image provider.
 */
package account.settings

import app.assets.AssetReference
import app.assets.AssetUrls

object CountryCodeFormatter : Function1<String, String> {
    override fun invoke(countryCode: String): String {
        val serverUrl = AssetUrls.serverUrl
        return AssetUrls.buildAssetUrl(
            type = AssetReference.CountryFlagAsset(countryCode = countryCode),
        )
    }
}
