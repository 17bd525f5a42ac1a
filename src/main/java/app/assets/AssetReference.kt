/*
 * Models the kinds of image asset the app can address. Each subclass holds the values its URL
 * needs and passes a key to the base class. Avatar, SKU-resource, flag and country-flag assets use
 * fixed keys, so all instances of each kind share one key.
 */
package app.assets

sealed class AssetReference(val key: String) {

    class AvatarAsset(val size: Int) : AssetReference("Avatar")

    class SkuAsset(val sku: String) : AssetReference(sku)

    class SkuResourceAsset(val sku: String, val resource: String) : AssetReference("SkuAsset")

    class ResourceAsset(val resource: String) : AssetReference(resource)

    class FlagAsset(val country: String) : AssetReference("flag")

    class CountryFlagAsset(val countryCode: String) : AssetReference("countryFlag")

    class UrlAsset(val url: String) : AssetReference(url)
}
