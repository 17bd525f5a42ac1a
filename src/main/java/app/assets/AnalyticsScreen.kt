package app.assets

/**
 * Screens whose images are fetched ahead of showing them, each with the resource assets it shows.
 * A screen without listed resources fetches nothing.
 */
enum class AnalyticsScreen(private vararg val resources: String) {
    WELCOME(welcome.WelcomeVideoProvider.VIDEO),
    SETUP,
    CAROUSEL,
    COMMUNITY_WELCOME("community_welcome_background.webp", "community_welcome_iphone.webp");

    /** Full URLs of the screen's assets, built when read. */
    val urls: List<String>
        get() = resources.map { AssetUrls.buildAssetUrl(AssetReference.ResourceAsset(it)) }

    val assets: List<String>
        get() = urls
}
