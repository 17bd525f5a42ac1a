package app.fendetro

import account.UserRepository
import app.ui.insurance.ActivationCell
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentSafetySetupBinding
import bike.cowboy.coreui.toLiveData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import contacts.ContactsViewModel
import app.contacts.ItemMapper
import app.crash.ui.CrashDetectionViewModel
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import io.sentry.util.c_2
import io.sentry.vendor.b_2
import app.ui.kit.ItemDecorations
import livedata.LiveDataObservers as LiveDataObserver
import app.ui.rows.CellListRenderer
import app.ui.rows.SectionCoordinator
import app.screens.ItemClickHandler
import app.beldeno.BeldenoPresenter
import app.state.StateHandler
import app.state.StateObserver
import app.model.TrackRegistry
import viewbinding.viewBinding
import ui.visibility.ViewVisibilityDelegate
import app.ui.widgets.StatefulView

class FendeTroFragment : Fragment(R.layout.cby_fragment_safety_setup) {

    private val binding by viewBinding { CbyFragmentSafetySetupBinding.bind(it) }

    private val crashDetectionViewModel: CrashDetectionViewModel by viewModels()
    private val safetyViewModel: ContactsViewModel by viewModels()

    private val adapterItems = ItemAdapter<GenericItem>()
    private val adapter: FastAdapter<GenericItem> = FastAdapter.with(adapterItems)

    private val eventSource: Lazy<StickerSource> = lazy { StickerSource(this) }

    private lateinit var resolver: ApiErrorHandler

    private lateinit var stateHandler: StateHandler

    private lateinit var stateView: StatefulView

    private lateinit var emergencySectionCoordinator: SectionCoordinator
    private lateinit var crashDetectionCoordinator: ActivationCell

    private lateinit var cellGroupProvider: CellListRenderer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is called on every view creation, so a recreated view registers the track again.
        TrackRegistry.setTrack(this, "screenview.crash_detection.params")

        cellGroupProvider = CellListRenderer(requireContext())

        // This runs before the StateHandler and the ActivationCell are built, because both take
        // this resolver and it is lateinit.
        resolver = ApiErrorHandler(this, DialogManager(this@FendeTroFragment))

        // This local shadows the stateHandler property until the assignment further down. Both
        // names then hold the same instance, which the safety-state observer also receives.
        val stateHandler = StateHandler(
            visibilityDelegate = ViewVisibilityDelegate(
                binding.animationView,
                binding.recyclerView
            ),
            errorHandler = ErrorHandler(
                resolver,
                ErrorViewHandler(
                    binding.imageSlot.root
                )
            )
        )

        emergencySectionCoordinator = SectionCoordinator(
            binding.titleText
        ).apply {
            // Inside apply, this.binding is the coordinator's own binding, not the fragment's
            // CbyFragmentSafetySetupBinding.
            this.binding.textView.setText(R.string.emergencies_section_title)
            this.binding.textView.setTextColor(
                c_2.j(R.attr.textColorDestructive, this.binding.textView.context)
            )
        }

        crashDetectionCoordinator = ActivationCell(
            binding = binding.footerView,
            fragment = this@FendeTroFragment,
            beldeno = BeldenoPresenter(
                this@FendeTroFragment,
                binding.beldenoContainer
            ),
            resolver = resolver,
            viewModel = crashDetectionViewModel,
            listener = crashDetectionViewModel.listen(),
            stateSource = crashDetectionViewModel.observeCrashDetection(),
            settingsTitleResId = R.string.settings_safety_crash_detection_head_title,
            privacyPolicyRes = R.string.privacy_policy_limited_link,
            termsOfUseRes = R.string.terms_of_use_limited_link
        ).apply {
            this.setTitleRes(R.string.settings_safety_crash_detection_activation_title)
        }

        binding.headerView.container.setBackgroundColor(
            c_2.j(R.attr.colorBackgroundPrimary, requireActivity())
        )

        stateView = StatefulView(
            binding.headerView,
            R.string.dialog_got_it
        ).apply {
            // Inside apply, this is the StatefulView. The listener gets the fragment explicitly.
            this.setOnClickListener(
                StateClickListener(this@FendeTroFragment)
            )
        }

        this.stateHandler = stateHandler

        adapter.onClickListener = ItemClickHandler(
            this@FendeTroFragment
        )

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(
            ItemDecorations.create(
                requireActivity(),
                size = b_2.v(24)
            )
        )

        // The list order is the order the coordinators are handed to the renderer: crash detection
        // first, then the emergencies section.
        cellGroupProvider.setCoordinators(
            listOf(
                crashDetectionCoordinator,
                emergencySectionCoordinator
            )
        )

        val contactsViewModel = safetyViewModel
        // distinctUntilChanged drops consecutive equal mapped values, so an unchanged user does
        // not push a new state through.
        val connectedUser = UserRepository.observeConnectedUser()
            .l0(ItemMapper)
            .distinctUntilChanged()
        val safetyState = contactsViewModel.toLiveData(connectedUser)

        // Scoped to viewLifecycleOwner, so delivery stops when the view is destroyed. A recreated
        // view registers a fresh observer.
        LiveDataObserver.observe(
            safetyState,
            viewLifecycleOwner,
            RegisterAddress(arrayOf<StateObserver>(stateHandler), this)
        )

        val crashDetection = crashDetectionViewModel.getCrashDetectionState()

        // This observer uses the activity as lifecycle owner rather than viewLifecycleOwner, and
        // it gets an empty StateObserver array.
        LiveDataObserver.observe(
            crashDetection,
            requireActivity(),
            NotificationSource(emptyArray<StateObserver>(), this)
        )
    }
}
