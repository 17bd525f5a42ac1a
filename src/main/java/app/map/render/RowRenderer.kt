package app.map.render

import app.group.CompetitorItem

/**
 * One leaderboard row at [index]. [item] is null for a padding row, which shows only its rank and
 * the empty label.
 */
class RowRenderer(val index: Int, val item: CompetitorItem?) {
    val competitor: CompetitorItem? get() = item

    /** The signed-in rider's own row is highlighted. */
    val selected: Boolean = item?.isRetired ?: false

    /** The competitor's rank, or the row's place for a padding row. */
    val title: String = item?.position ?: (index + 1).toString()

    val name: String? = item?.displayName

    /** The competitor's country flag. */
    val imageUrl: String? = item?.note

    /** The competitor's distance. */
    val details: String? = item?.elapsedTime

    val avatarUrl: String? = item?.team

    /** First letter of the name, drawn while the avatar loads or when it has none. */
    val label: String? = item?.let { (it.displayName ?: "").take(1).uppercase() }
}
