package app.banner2

/**
 * Class for [Banner2] action.
 *
 * @param type Type of the action.
 * @param content Content of the action.
 *
 * @see BannerActionType
 */

data class BannerAction2(
        val type: BannerActionType,
        val content: String?,
) {
    /**
     * Output starts with "BannerAction(" rather than the class name; null content prints "null".
     */
    override fun toString(): String = "BannerAction(type=$type, content=$content)"
}
