/*
 * Card payload carrying only an optional background image URL.
 */
package app.mellebex

data class AnnouncementCard(val backgroundUrl: String?) : BaseItemList {
}
