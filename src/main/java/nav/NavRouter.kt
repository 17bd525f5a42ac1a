package nav

import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState

/** A navigator as LambdaDispatcher case 10 uses it when it replays back stack entries. */
interface NavRouter {
    /** Navigates to [destination]; the destination actually reached, or null when none is. */
    fun resolveDestination(destination: NavDestination): NavDestination?

    /** The state that creates the back stack entries of this navigator. */
    fun navigatorProvider(): NavigatorState
}
