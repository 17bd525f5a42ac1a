/*
 * Builds the maintenance reminders screen. onViewCreated sets up a horizontal list, the toolbar,
 * the app bar and a header image loaded with Coil. It then starts two view-model loads, the
 * maintenance FAQ and the current maintenance summary, and observes each on the view lifecycle.
 * applyResetDate starts a third load, the summary for a chosen reset date, and its observer binds
 * the result through bindSummary. Everything that observes with viewLifecycleOwner must run only
 * while the fragment has a view.
 */
package app.maintenance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.app.R
import app.article.ArticleDelegate
import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import com.mikepenz.fastadapter.adapters.ItemAdapter as ItemList
import app.assets.AssetReference
import app.assets.AssetUrls
import app.cache2.FragmentBindingDelegate
import app.common.util.ViewUtils
import app.faq.FaqRepository
import delegates.ViewDelegates
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.service.BikeServiceRepository
import app.state.StateHandler
import app.state.StateObserver
import app.ui.kit.ItemDecorations
import app.ui.rows.InfoRow
import app.ui.widgets.attach
import livedata.LiveDataObservers as LiveDataObserver
import coil.Coil
import coil.request.ImageRequest
import java.time.LocalDate
import java.util.Calendar
import ui.view.rootContext


class MaintenanceRemindersFragment : Fragment(R.layout.maintenance_reminders) {
    val binding by FragmentBindingDelegate(this, MaintenanceRemindersBinder)
    internal val disposables = ItemList<ArticleDelegate>()
    private val reminderAdapter by lazy(VehicleProvider(this))
    internal val calendar: Calendar = Calendar.getInstance()
    private val resetLabelProvider by lazy(LazyDependencyFactory(this, 0))
    private val customLabelProvider by lazy(LazyDependencyFactory(this, 2))
    internal val dialogManager: DialogManager by ViewDelegates.viewLazy(this) { LazyDependencyFactory(this, 1)() as DialogManager }
    private val faqState by ViewDelegates.viewLazy(this, LazyDependencyFactory(this, 4))
    internal val snickersPresenter: SnickersPresenter by ViewDelegates.viewLazy(this) { LazyDependencyFactory(this, 3)() as SnickersPresenter }
    private val progressState by ViewDelegates.viewLazy(this, LazyDependencyFactory(this, 5))
    /**
     * The fragment is its own view-model store owner, so the view model is scoped to this
     * fragment. No thread safety is needed because this is only read from the fragment's own
     * calls.
     */
    private val viewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Because Fragment implements HasDefaultViewModelProviderFactory, both casts succeed, and the
     * fragment's default extras and factory are used. The view model therefore outlives
     * configuration changes of this fragment.
     */
    private val viewModel: RemindersViewModel by createViewModelLazy(
        RemindersViewModel::class,
        { viewModelOwner.viewModelStore },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )


    /**
     * Must only be called after the view exists, because it observes with viewLifecycleOwner. Each
     * call builds a fresh LiveData for the given date and registers its own observer.
     */
    fun applyResetDate(
        date: LocalDate,
    ) {
        val data = viewModel.liveDataWithContext<MaintenanceSummary>(
            suspendFunction = {
                MaintenanceSummary(BikeServiceRepository.getBikeMaintenanceByDate(date))
            }
        )
        // progressState receives every emitted state. SummaryStateFunction then fills the summary
        // views only once a state carries data.
        LiveDataObserver.observe(
            data,
            viewLifecycleOwner,
            SummaryStateFunction(
                arrayOf<StateObserver>(progressState as StateObserver),
                this
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.maintenance")
        val recyclerView = binding.recyclerView
        recyclerView.setAdapter(reminderAdapter)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in their
        // normal, non-reversed order.
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                recyclerView.getContext(),
                0,
                false
            )
        )
        // The 12 dp spacing is converted to pixels, and the colour is taken from the current
        // theme's colorOnSecondaryContainer attribute.
        recyclerView.addItemDecoration(
            ItemDecorations.create(
                binding.rootContext,
                io.sentry.vendor.Conversions.dpToPx(12),
                color = io.sentry.util.ContextHelpers.themeColor(
                    R.attr.colorOnSecondaryContainer,
                    binding.rootContext
                ),
                isHidden = AlwaysFalseFunction
            )
        )
        recyclerView.attach()
        reminderAdapter.onClickListener = FaqItemClickHandler
        // The toolbar shows a cross home button and an empty title, with its colours resolved from
        // theme attributes against the activity context.
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            requireActivity(),
            io.sentry.util.ContextHelpers.themeColor(R.attr.colorOnSecondaryContainer, requireContext()),
            backgroundColor = io.sentry.util.ContextHelpers.themeColor(R.attr.colorSurfaceContainerLow, requireContext()),
            fillWhite = true
        )
        ViewUtils.setupAppBar(binding.appBar)
        val imageView = binding.heroImage
        // The header image is resolved from a named asset to a URL and loaded asynchronously into
        // the hero image view.
        val resourceAsset = AssetReference.ResourceAsset("maintenance-header.webp")
        val url = AssetUrls.buildAssetUrl(resourceAsset)
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
        val data = viewModel.liveDataWithContext<List<*>>(
            suspendFunction = {
                FaqRepository.load("maintenance_reminders_faq")
            }
        )
        // An empty observer array means no state observer receives the FAQ states, and only
        // StateSyncFunction itself sees them.
        LiveDataObserver.observe(
            data,
            viewLifecycleOwner,
            StateSyncFunction(arrayOf<StateObserver>(), this)
        )
        val data1 = viewModel.liveDataWithContext<MaintenanceSummary>(
            suspendFunction = {
                MaintenanceSummary(BikeServiceRepository.getBikeMaintenance())
            }
        )
        // The current summary is fetched without a date, and faqState is the observer that
        // receives its states.
        LiveDataObserver.observe(
            data1,
            viewLifecycleOwner,
            StateApplyFunction(
                arrayOf<StateObserver>(faqState as StateObserver),
                this
            )
        )
        // All three buttons share one listener class, told apart by the index 0, 1 or 2.
        binding.actionButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.bottomButton.setOnClickListener(ButtonClickListener(this, 2))
    }

    companion object {
        /**
         * Lives in the companion so the state functions can bind a summary into a given fragment.
         * It writes the progress, the title and two info rows from one MaintenanceSummary.
         */
        fun bindSummary(
            fragment: MaintenanceRemindersFragment,
            summary: MaintenanceSummary,
        ) {
            fragment.binding.apply {
                // percentage is converted with toInt before being used as the progress value.
                progressIndicator.progress = summary.percentage.toInt()
                titleText.text = summary.dueAmountText
                (fragment.resetLabelProvider as InfoRow).bindLabels(
                    fragment.getString(R.string.maintenance_kilometres_reset_date),
                    summary.dateText
                )
                (fragment.customLabelProvider as InfoRow).bindLabels(
                    fragment.getString(R.string.maintenance_kilometres_reset_km),
                    summary.otherAmountText
                )
            }
        }
    }

}
