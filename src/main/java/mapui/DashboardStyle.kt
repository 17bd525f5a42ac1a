package mapui

/** What the ride dashboard shows large: the speed, or the ride data. */
enum class DashboardStyle { SPEED, DATA }
