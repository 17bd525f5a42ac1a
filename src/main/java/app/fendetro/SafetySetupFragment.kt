/*
 * Builds a settings screen with a crash-detection activation cell, an emergencies section header
 * and an add-emergency-contact view, all above a recycler list driven by a FastAdapter. Everything
 * is wired in onViewCreated. It builds the error resolver first, then the coordinators and state
 * views that depend on it. It then hands both coordinators to the CellListRenderer and starts two
 * LiveData observations scoped to the view lifecycle. The lateinit fields hold values only after
 * onViewCreated has run. onConfirmResponse is separate and only opens the app's system settings
 * page.
 */
package app.fendetro

import account.UserRepository
import app.ui.insurance.ActivationCell
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.LiveData
import app.integrations.ConnectedRideStatus
import bike.cowboy.coreui.State
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import app.ui.binding.RecyclerScrollBinding
import bike.cowboy.coreui.toLiveData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.contacts.CallbackHolder as ContactsViewModel
import app.contacts.ItemMapper
import app.crash.ui.CrashDetectionViewModel
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import app.ui.kit.ItemDecorations
import livedata.LiveDataObservers as LiveDataObserver
import app.ui.rows.CellListRenderer
import app.ui.rows.SectionCoordinator
import app.screens.ItemClickHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.state.StateObserver
import app.model.TrackRegistry
import viewbinding.viewBinding
import ui.visibility.ViewVisibilityDelegate
import app.ui.widgets.StatefulView

class SafetySetupFragment : Fragment(R.layout.cby_fragment_safety_setup) {

    private val binding: RecyclerScrollBinding by viewBinding(SafetyBindingFactory.Binder)

    private val crashDetectionViewModel: CrashDetectionViewModel by viewModels()
    /**
     * ContactsViewModel is an import alias for CallbackHolder, scoped to this fragment by
     * viewModels().
     */
    private val safetyViewModel: ContactsViewModel by viewModels()

    /**
     * Model list behind the FastAdapter; items placed here show in currencyList once the adapter
     * is attached.
     */
    internal val adapterItems = ItemAdapter<GenericItem>()
    private val adapter: FastAdapter<GenericItem> = FastAdapter.with(adapterItems)

    /**
     * Creates its DialogManager once, on first access; it is a different instance from the one
     * given to resolver.
     */
    internal val eventSource: Lazy<DialogManager> = lazy { DialogManager(this) }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException,
     * as with the other lateinit fields.
     */
    private lateinit var resolver: ApiErrorHandler

    private lateinit var stateHandler: StateHandler

    internal lateinit var stateView: StatefulView

    private lateinit var emergencySectionCoordinator: SectionCoordinator
    private lateinit var crashDetectionCoordinator: ActivationCell

    private lateinit var cellGroupProvider: CellListRenderer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.crash_detection.params")

        cellGroupProvider = CellListRenderer(requireContext())

        // Built first because the state handler's ErrorHandler and the crash detection cell both
        // take it.
        resolver = ApiErrorHandler(this, DialogManager(this@SafetySetupFragment))

        // This local shadows the stateHandler field until it is copied into the field further
        // down; the contacts observer receives this same instance.
        val stateHandler = StateHandler(
            visibilityDelegate = ViewVisibilityDelegate(
                binding.squareText,
                binding.currencyList
            ),
            errorHandler = ErrorHandler(
                resolver,
                ErrorViewHandler(
                    binding.squareIndicator.root
                )
            )
        )

        emergencySectionCoordinator = SectionCoordinator(
            binding.paystackText
        ).apply {
            // Inside apply, this.binding is the coordinator's own binding, not the fragment's
            // RecyclerScrollBinding.
            this.binding.textView.setText(R.string.emergencies_section_title)
            this.binding.textView.setTextColor(
                ContextHelpers.themeColor(R.attr.cby_colorFillError, this.binding.textView.context)
            )
        }

        // The crash detection view model serves as the toggle and as both LiveData sources; the
        // second source is cast unchecked to State<ConnectedRideStatus>.
        crashDetectionCoordinator = ActivationCell(
            binding = binding.paystackHeader,
            lifecycleOwner = this@SafetySetupFragment,
            snickersInstanciator = SnickersPresenter(
                this@SafetySetupFragment,
                binding.walletBinding
            ),
            activityResolver = resolver,
            toggleable = crashDetectionViewModel,
            liveData = crashDetectionViewModel.listen(),
            featureStatusLiveData = crashDetectionViewModel.observeCrashDetection() as LiveData<State<ConnectedRideStatus>>,
            offLabelRes = R.string.settings_safety_crash_detection_head_title,
            onLabelRes = R.string.privacy_policy_limited_link,
            extraRes = R.string.terms_of_use_limited_link
        ).apply {
            // Sets the activation title label after the cell is constructed.
            this.setLabelRes(R.string.settings_safety_crash_detection_activation_title)
        }

        // The theme attribute is resolved against the activity, not the header's own context.
        binding.currencyHeader.root.setBackgroundColor(
            ContextHelpers.themeColor(R.attr.cby_colorBgBackground, requireActivity())
        )

        stateView = StatefulView(
            binding.currencyHeader,
            R.string.cby_crash_detection_contact_add_emergency
        ).apply {
            // Tapping the add-emergency-contact view hands the fragment to
            // ContactActivityLauncher.
            this.setOnClickListener(
                ContactActivityLauncher(this@SafetySetupFragment)
            )
        }

        this.stateHandler = stateHandler

        // Each click builds a new ItemClickHandler with argument 1, and its result is cast to
        // Boolean, so a non-Boolean result throws.
        adapter.onClickListener = { v, a, item, position ->
            ItemClickHandler(this@SafetySetupFragment, 1)(v, a, item, position) as Boolean
        }

        binding.currencyList.adapter = adapter

        // The 24 dp size is converted to pixels before it reaches the decoration.
        binding.currencyList.addItemDecoration(
            ItemDecorations.create(
                requireActivity(),
                size = Conversions.dpToPx(24)
            )
        )

        // The list order sets the rendering order: crash detection first, then the emergencies
        // section.
        cellGroupProvider.setCoordinators(
            listOf(
                crashDetectionCoordinator,
                emergencySectionCoordinator
            )
        )

        val contactsViewModel = safetyViewModel
        // distinctUntilChanged drops consecutive equal mapped users, so unchanged user data does
        // not trigger a new contacts state.
        val connectedUser = UserRepository.observeConnectedUser()
            .map(ItemMapper.RENDER_USER)
            .distinctUntilChanged()
        val safetyState = contactsViewModel.toLiveData(connectedUser)

        // Scoped to viewLifecycleOwner, so the state handler stops receiving updates when the view
        // is destroyed.
        LiveDataObserver.observe(
            safetyState,
            viewLifecycleOwner,
            ContactListObserver(arrayOf<StateObserver>(stateHandler), this)
        )

        // This state is passed only to ErrorDialogObserver, and no view state handler receives it.
        val crashDetection = crashDetectionViewModel.getCrashDetectionState()

        // This observer is scoped to viewLifecycleOwner, and
        // it gets an empty StateObserver array.
        LiveDataObserver.observe(
            crashDetection,
            viewLifecycleOwner,
            ErrorDialogObserver(emptyArray<StateObserver>(), this)
        )
    }

    /**
     * Opens the app's system settings, where location can be allowed at all times for crash
     * detection.
     */
    fun onConfirmResponse() {
        // The package URI points the details screen at this app; requireContext throws if the
        // fragment is not attached.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().packageName))
        )
    }
}
