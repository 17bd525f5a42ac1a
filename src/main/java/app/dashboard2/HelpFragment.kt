package app.dashboard2

/**
 * One choice of a dashboard option: its title, icon and label, whether it can be picked, the
 * layout of its cell, and the value that picking it gives.
 */
interface HelpFragment {
    val titleRes: Int

    val isEnabled: Boolean

    val layoutRes: Int

    fun iconRes(selected: Boolean): Int

    fun label(): Int

    fun value(): Any
}
