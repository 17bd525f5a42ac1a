package analytics

/** Whether the profile screen shows the signed-in user's own profile. */
data class ShutdownOptionsHolder(val isPersonalProfile: Boolean)
