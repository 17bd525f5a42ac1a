package app.dashboard2

/** The ride milestones setting, and whether connected ride is available to deliver milestones. */
data class MilestoneSettingState(
    val enabled: Boolean,
    val connectedRideAvailable: Boolean,
) {
    /** Milestone sounds stay quiet while the setting is off. */
    val isMuted: Boolean
        get() = !enabled
}
