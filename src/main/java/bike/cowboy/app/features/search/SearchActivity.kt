/*
 * Runs a place search screen and hands the chosen Place and its MapNavigationSource back to the
 * caller through the Contract companion. The caller's Args travel in the "args" extra and are read
 * lazily through SearchArgsProvider, and every later step consults them. The screen starts by
 * requesting fine location permission. search() feeds a query into PlaceSearchViewModel and
 * observes the resulting state. A picked result goes through returnResult(), which asks for a
 * street number first when the Args require one and the place has none; otherwise it sets the
 * result and finishes.
 */
package bike.cowboy.app.features.search

import app.model.MapNavigationSource
import app.model.TrackRegistry
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import bike.cowboy.business.models.Place
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.core2.AppHolder
import bike.cowboy.app.databinding.SearchActivityBinding
import delegates.lifecycleLazy
import livedata.observeState as observeWith
import extensions.putArgs
import app.integrations.PlaceType
import io.sentry.android.core.internal.util.ActivityHelpers
import kotlin.jvm.internal.Ref
import kotlinx.parcelize.Parcelize
import location.LocationToggleViewModel
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import permissions.SinglePermissionContract
import app.search.placeui.SearchActivityCallback as ActivityCallback
import app.search.placeui.PlaceScrollHandler as ActivityStateNotifier
import app.search.placeui.PlaceNameDialog
import app.search.placeui.ResultStateNotifier
import app.search.placeui.SearchArgsProvider
import app.search.placeui.SearchComponentFactory as SearchProvider
import app.search.placeui.SearchSheetUpdater
import places.render.PlaceRenderer
import places.render.PlacesViewModel
import app.state.StateHandler
import app.state.StateObserver
import app.state.StateHandler as ViewStateHandler
import ui.view.hideKeyboard

class SearchActivity : HelpActivity(), BackInterceptor {
    /**
     * Inflated on first access, which also hands the binding to ActivityHelpers.setContentBinding;
     * the NONE mode takes no lock, so this must only be touched from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }
    val args by lazy(SearchArgsProvider(this))
    private val searchViewModel by viewModels<PlaceSearchViewModel>()
    val addressViewModel by viewModels<PlaceSearchViewModel>()
    private val geocodeViewModel by viewModels<PlacesViewModel>()
    val placeViewModel by viewModels<LocationToggleViewModel>()
    val locationViewModel by viewModels<PlaceSearchViewModel>()

    /**
     * Header items are listed before content items, so FastAdapter shows headers first.
     */
    val headerItems = ItemAdapter<GenericItem>()
    val contentItems = ItemAdapter<GenericItem>()

    val fastAdapter = FastAdapter.with(listOf(headerItems, contentItems))

    /**
     * Each of these components comes from SearchProvider with its own integer selector; the
     * lifecycleLazy ones are bound to this activity's lifecycle.
     */
    val toolbarPlaceholder by lazy(SearchProvider(this, 1))
    val fragmentLauncher by lifecycleLazy(this, SearchProvider(this, 4))
    val sheetController by lazy(SearchProvider(this, 3))
    val resultLauncher by lifecycleLazy(this, SearchProvider(this, 2))
    val placesLauncher by lifecycleLazy(this, SearchProvider(this, 5))
    val adapterHolder by lazy(SearchProvider(this, 0))
    /**
     * Both result launchers are registered in field initializers, so registration happens while
     * the activity is constructed, before it reaches STARTED, as registerForActivityResult
     * requires.
     */
    val placeSelectorLauncher = registerForActivityResult(
        PlaceSelectorActivity.Contract,
        ActivityCallback(this, 0)::onActivityResult
    )
    val searchLauncher by lifecycleLazy(this, SearchProvider(this, 6))
    private val permissionLauncher = registerForActivityResult(
        SinglePermissionContract(),
        ActivityCallback(this, 1)::onActivityResult,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Analytics
        TrackRegistry.setTrack(this, "screenview.navigation.search")

        // The status bar colour is read from a theme attribute resolved against this activity.
        window.statusBarColor = io.sentry.util.ContextHelpers.themeColor(2130968813, this)
        
        // Toolbar
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            args.title,
            this,
        )

        // The request runs on every onCreate, including after recreation; ActivityCallback(this,
        // 1) receives the answer.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so the keyboard is dismissed while the finishing activity's
        // views are still attached.
        binding.bottomSheet.hideKeyboard()
    }

    /**
     * Collapses or updates the address sheet when it can collapse, and returns false in every
     * case, whether or not the sheet changed.
     */
    override fun interceptBack(): Boolean {
        // The cast throws ClassCastException if the provider does not produce a PlaceNameDialog.
        val addressBottomSheet = sheetController as PlaceNameDialog
        if (addressBottomSheet.bottomSheet.canCollapse()) {
            addressBottomSheet.bottomSheet.updateSheetState()
        }
        return false
    }

    internal fun getPlaceViewModel(): PlacesViewModel {
        return geocodeViewModel
    }

    internal fun observePlace(
        place: Place,
        tag: String?,
        type: PlaceType?
    ) {
        // The save state is forwarded to adapterHolder as its only observer.
        getPlaceViewModel().savePlace(place, tag, type).observeWith(
            this,
            ActivityStateNotifier(arrayOf<StateObserver>(adapterHolder as ViewStateHandler), this),
        )
    }

    /**
     * With streetNumberRequired = true the search is ("address", geocode, false); with false it is
     * (null, geocode, true).
     */
    fun search(query: String) {
        val viewModel = searchViewModel
        viewModel.singleToLiveData(
            PlaceSearchViewModel.search(
                query,
                if (args.streetNumberRequired) {
                    "address"
                } else {
                    null
                },
                args.geocode,
                !args.streetNumberRequired,
            ),
            viewModel.searchState,
            null,
        ).observeWith(this, ResultStateNotifier(arrayOf<StateObserver>(placesLauncher as ViewStateHandler)))
    }

    /**
     * The match is on the exact class only, so a new instance of the fragment already shown is
     * dropped together with its arguments.
     */
    fun showFragment(fragment: Fragment) {
        val firstRemote = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (firstRemote?.javaClass?.equals(fragment::class.java) == true) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // commit() is applied asynchronously and nothing is added to the back stack.
        transaction.commit()
    }

    fun returnResult(result: PlaceSearchViewModel.Result) {
        // For example, if streetNumberRequired is true and the place has streetNumber == null, the
        // result is wrapped in AddressStreetNumberFragment and the activity stays open; every
        // other case finishes with RESULT_OK.
        if (args.streetNumberRequired && result.place.streetNumber == null) {
            val fragment = AddressStreetNumberFragment()
            fragment.putArgs(AddressStreetNumberFragment.Args(result))
            io.sentry.util.FragmentHelpers.replaceFragment(
                supportFragmentManager,
                binding.fragmentContainer.id,
                fragment,
                true,
                true,
            )
            return
        }

        setResult(RESULT_OK, Contract.createResult(result))
        finish()
    }

    internal fun setQueryText(query: String) {
        binding.searchInput.setText(query)
        // Puts the cursor at the end of the new text, or at 0 when the text is null.
        binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
    }

    /**
     * Caller-supplied settings, parcelled under the "args" extra by createIntent.
     */
    @Parcelize
    data class Args(
        val query: String?,
        val hint: String,
        val title: String?,
        val geocode: Boolean,
        val streetNumberRequired: Boolean,
        val includeBikePosition: Boolean,
    ) : ParcelableArgs

    internal companion object Contract : ActivityResultContract<Args, SearchActivity.Contract.Result?>() {
        override fun createIntent(
            context: Context,
            input: Args
        ): Intent {
            // The Intent is built from AppHolder.context, and the context passed in is not used.
            return Intent(AppHolder.context, SearchActivity::class.java).apply {
                putExtra("args", input)
            }
        }

        /**
         * The extra keys here must stay identical to the ones parseResult reads.
         */
        internal fun createResult(
            result: PlaceSearchViewModel.Result
        ): Intent {
            return Intent().apply {
                putExtra("result_place", result.place)
                putExtra("result_source", result.source)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): Result? {
            // Returns null unless the code is RESULT_OK and an intent came back; in that case both
            // extras are required, and a missing one throws.
            return when {
                resultCode == RESULT_OK && intent != null -> {
                    Result(
                        place = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("result_place", Place::class.java)!!
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Place>("result_place")!!
                        },
                        source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getSerializableExtra("result_source", MapNavigationSource::class.java)!!
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getSerializableExtra("result_source") as MapNavigationSource
                        }
                    )
                }
                else -> null
            }
        }

        data class Result(
            internal val place: Place,
            internal val source: MapNavigationSource,
        )

        /**
         * Hides the keyboard, then posts SearchSheetUpdater to the sheet view's queue so that it
         * runs 500 ms later.
         */
        internal fun openBottomSheetDelayed(
            activity: SearchActivity,
            placeRenderer: PlaceRenderer,
            source: MapNavigationSource,
        ) {
            val binding = activity.binding
            binding.bottomSheet.hideKeyboard()
            /**
             * The Ref hands the sheet view to SearchSheetUpdater alongside the view itself.
             */
            val sheetViewRef = Ref.ObjectRef<View?>()
            val sheetView: View = binding.bottomSheet
            sheetViewRef.element = sheetView
            sheetView.postDelayed(
                SearchSheetUpdater(
                    sheetViewRef,
                    sheetView,
                    activity,
                    placeRenderer,
                    source,
                ),
                500L,
            )
        }
    }
}
