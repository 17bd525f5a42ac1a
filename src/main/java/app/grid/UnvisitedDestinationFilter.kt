/*
 * Accepts a destination only when its id is not a key of the NavController's backStackMap; both
 * kinds run the same test.
 */
package app.grid

class UnvisitedDestinationFilter(
    private val navController: NavController,
    private val kind: Int,
) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return when (kind) {
            0 -> {
                // A value that is not a NavDestination throws ClassCastException.
                val destination = value as NavDestination;
                !navController.backStackMap.containsKey(destination.id)
            }
            else -> {
                val destination = value as NavDestination;
                !navController.backStackMap.containsKey(destination.id)
            }
        }
    }
}
