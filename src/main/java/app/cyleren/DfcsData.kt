package app.cyleren

/**
 * One DFC (diagnostic fault code) state reported by the bike: the code, whether it is resolved,
 * and the bike's DFC log offset at that moment.
 */
data class DfcsData(
    val dfcId: Int,
    val isResolved: Boolean,
    val offset: Int,
)
