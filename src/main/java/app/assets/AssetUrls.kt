package app.assets

import android.content.Context
import app.common.util.fetchUrl
import app.core2.AppHolder
import org.koin.core.qualifier.named

object AssetUrls {
    /**
     * The backend setting ("server_url", a base URL that may end in a slash), read once when the object initialises, so a
     * later environment switch does not change it.
     */
    val serverUrl = AppHolder.koin.get<String>(named("server_url")).trimEnd('/')
    val assetsUrl = "https://cdn.example/assets"
    val siteUrl = "https://cdn.example"

    fun buildAssetUrl(type: AssetReference): String {
        // Exhaustive over the sealed type. For example, AvatarAsset(64) gives
        // serverUrl/users/me/avatar?size=64&allow_null=1.
        return when (type) {
            is AssetReference.AvatarAsset -> "$serverUrl/users/me/avatar?size=${type.size}&allow_null=1"
            is AssetReference.FlagAsset -> "$assetsUrl/cby_flag_${type.country}.svg"
            is AssetReference.CountryFlagAsset -> "$siteUrl/country-flags/${type.countryCode}.svg"
            is AssetReference.ResourceAsset -> "$assetsUrl/${type.resource}"
            is AssetReference.SkuAsset -> "$serverUrl/skus/${type.sku}/image"
            is AssetReference.SkuResourceAsset -> "$assetsUrl/${type.sku}/${type.resource}"
            is AssetReference.UrlAsset -> type.url
        }
    }

    fun evictAssetSet(context: Context, set: AnalyticsScreen) {
        evictAssets(context, set.urls)
    }

    /**
     * Fetches each URL in list order. An empty list does nothing.
     */
    fun evictAssets(context: Context, list: List<String>) {
        list.forEach { url ->
            fetchUrl(context, url)
        }
    }
}
