/*
 * Social profile data in which only profileLink is required and non-null. The Facebook and
 * Instagram fields default to null.
 */
package app.integrations

data class Social(
    val isSocialEnabled: Boolean?,
    val facebookUrl: String? = null,
    val facebookProfileId: String? = null,
    val instagramUsername: String? = null,
    val profileLink: String
)
