/*
 * Supplies one of five values from a single () -> Any, chosen by caseIndex; callers cast the
 * result. Any index other than 0 to 3 yields the view visibility delegate. Case 1 only launches
 * the location search and returns Unit. Case 2 passes a new provider with index 1 into
 * ServiceRequestScreen, so each time the screen invokes its search callback, a new search is
 * launched. Cases 2, 3 and the default case read fragment.binding, so they must run after the
 * fragment's binding exists.
 */
package app.care.servicerequest

import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.search.SearchActivity
import app.compose.MultiCaseLambda
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

/**
 * ServiceRequestLazyProvider provides lazily created values for the fragment.
 * 
 * Cases:
 * 0. dialogManager
 * 1. launches the location search
 * 2. ServiceRequestScreen
 * 3. stateHandler
 * else. view visibility delegate
 */
class ServiceRequestLazyProvider(
    private val fragment: ServiceRequestDetailsFragment,
    private val caseIndex: Int
) : () -> Any {
    
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            // dialogManager
            DialogManager(fragment)
        }
        1 -> {
            // location search
            val activity = fragment.requireActivity() as ServiceRequestActivity
            // requireActivity throws if the fragment is detached, and the cast throws if the host
            // is any activity other than ServiceRequestActivity.
            val searchDescription = activity.getString(2131952250)
            // The search geocodes the place and requires a street number; the bike's position is
            // not offered.
            val requestControl = SearchActivity.Args(
                query = null,
                hint = searchDescription,
                title = null,
                geocode = true,
                streetNumberRequired = true,
                includeBikePosition = false
            )
            activity.searchLauncher.launch(requestControl)
            // Unit is returned explicitly because the function type demands a value.
            Unit
        }
        2 -> {
            // screen
            ServiceRequestScreen(
                activity = fragment.requireActivity(),
                binding = fragment.binding,
                itemAdapter = fragment.itemAdapter,
                lifecycleOwner = fragment,
                launchTechnicianReviewFlow = MultiCaseLambda(fragment, 26),
                launchSearchLocationFlow = ServiceRequestLazyProvider(fragment, 1)
            )
        }
        3 -> {
            // stateHandler
            val visibility = fragment.visibilityLazy.value
            // API errors are handled through the fragment and the dialogManager from case 0.
            val apiHandler = ApiErrorHandler(
                fragment = fragment,
                dialogInstanciator = fragment.dialogManager
            )
            val errorRoot = fragment.binding.cellBinding.root
            val cbyErrorView = ErrorViewHandler(
                errorView = errorRoot
            )
            // The API handler and the error view handler are combined, then paired with the
            // visibility from visibilityLazy into the StateHandler.
            val errorHandler = ErrorHandler(apiHandler, cbyErrorView)
            StateHandler(visibility, errorHandler)
        }
        else -> {
            // view visibility delegate
            val animationView = fragment.binding.animationView
            val scrollView = fragment.binding.scrollView
            val root = fragment.binding.cellBinding.root
            ViewVisibilityDelegate(animationView, scrollView, null, root)
        }
    }
}
