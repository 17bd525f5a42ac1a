package app.banner2

/**
 * Data class representing a Banner2.
 *
 * @property title The title of the banner.
 * @property body The body of the banner.
 * @property category The category of the banner.
 * @property bannerType The type of the banner.
 * @property sound The sound of the banner.
 * @property priority The priority of the banner.
 * @property durationInMillis The duration of the banner in milliseconds.
 * @property action The action of the banner.
 *
 */

data class Banner2(
        val title: String,
        val body: String,
        val category: String,
        val bannerType: String,
        val sound: BannerSound?,
        val priority: Int,
        val durationInMillis: Long,
        val action: BannerAction2?
) {
    /**
     * Overrides the generated form so output starts with "Banner(" rather than the class name.
     * Every property is printed, including nullable sound and action, which show as "null".
     */
    override fun toString(): String =
            "Banner(title=$title, body=$body, category=$category, bannerType=$bannerType, sound=$sound" +
                    ", priority=$priority, durationInMillis=$durationInMillis, action=$action)"
}
