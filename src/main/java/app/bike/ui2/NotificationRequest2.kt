package app.bike.ui2

/** The ride metric that the dashboard shows in its metric slot (see DashboardMetricRenderer). */
enum class NotificationRequest2 {
    Speed,
    Watt,
    Points,
    Challenge,
}
