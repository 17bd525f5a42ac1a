package app.model

/** Where a group join starts, sent as the join event's "contextJoin" property. */
enum class GroupSource(val context: String) {
    GROUP_INFO("group_info"),
    GROUP_ACTIONS("group_actions"),
}
