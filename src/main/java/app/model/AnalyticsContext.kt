package app.model

/** Where a group screen runs, as analytics events name it. */
enum class AnalyticsContext(val value: String) {
    GROUP_ACTIONS("group_actions"),
    GROUP_CREATION("group_creation"),
}
