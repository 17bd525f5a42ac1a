/*
 * Maps a country code to the URL of its flag asset; COUNTRY_CODE_MAPPER is one shared instance of
 * this stateless mapper.
 */
package app.auth.lambdas

import app.assets.AssetReference
import app.assets.AssetUrls

class CountryCodeMapper : (String) -> String {

    override fun invoke(countryCode: String): String {
        val asset = AssetReference.CountryFlagAsset(countryCode)
        return AssetUrls.buildAssetUrl(asset)
    }

    companion object {
        val COUNTRY_CODE_MAPPER = CountryCodeMapper()
    }
}
