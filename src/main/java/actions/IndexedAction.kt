package actions

import app.map.controls.NavigationController
import com.google.android.libraries.navigation.Navigator

/**
 * An action run once the navigator is ready; [kind] selects it. Kind 18 shows the route overview:
 * [argument] is the map padding ([left, top, right, bottom], or empty for the current one) that
 * keeps the route clear of the sheet.
 */
class IndexedAction(
    val kind: Int,
    val argument: Any?,
    val controller: NavigationController,
) : (Navigator) -> Unit {
    override fun invoke(navigator: Navigator) {
        when (kind) {
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val padding = (argument as List<Int>?).orEmpty()
                if (padding.size == 4) {
                    controller.map.setPadding(padding[0], padding[1], padding[2], padding[3])
                }
                // The camera leaves the rider's position for the whole route.
                controller.navigating = false
                controller.navigationView.showRouteOverview()
            }
        }
    }
}
