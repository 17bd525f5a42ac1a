/*
 * Defers popping the given entry through NavController.Builder.popEntry, with the stored animated
 * flag, until invoked.
 */
package app.grid

class BackStackEntryInvoker(
    private val navControllerBuilder: NavController.Builder,
    private val entry: NavBackStackEntry,
    private val animated: Boolean,
) : () -> Unit {
    override fun invoke() {
        NavController.Builder.popEntry(navControllerBuilder, entry, animated)
    }
}
