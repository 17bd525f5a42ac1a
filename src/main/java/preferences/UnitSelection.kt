package preferences

/**
 * The units a user picked, as the API names them; a null field leaves that unit unchanged.
 */
data class UnitSelection(
    val distance: String? = null,
    val weight: String? = null,
    val temperature: String? = null
)
