/*
 * Screen that lists subscription items for one mode. onViewCreated sets up the toolbar with a
 * close button and help menu, the app bar, and a RecyclerView backed by a FastAdapter over a
 * lazily created ItemList. onResume starts observing the view model's state for the mode in args
 * and feeds each state to SubscriptionStateRenderer, which forwards to recyclerHelper.
 * observedOwner makes sure this observation is added once per view lifecycle rather than once per
 * resume.
 */
package bike.cowboy.app.features.subscriptions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import app.click.ItemList
import viewbinding.viewBinding
import livedata.observeState as observeIn
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import app.fragment.ParcelableArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.ui.kit.SpacingItemDecoration2
import app.state.StateHandler
import app.state.StateObserver
import subscriptionmode.SubscriptionMode
import app.subscriptions.ui.IncludedItemAdapterFactory as ItemListFactory
import app.subscriptions.ui.SubscriptionArgsProvider2
import app.subscriptions.ui.SubscriptionBinder
import app.subscriptions.ui.SubscriptionLazyProvider
import app.subscriptions.ui.SubscriptionStateRenderer
import app.subscriptions.ui.TripModeViewModel
import app.common.util.ViewUtils
import delegates.lazyView
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize

class SubscriptionFragment : Fragment(R.layout.cby_fragment_cms_subscription) {

    @Parcelize
    data class Args(
        val mode: SubscriptionMode
    ) : ParcelableArgs

    internal val binding by viewBinding(SubscriptionBinder)
    val args: Args by lazy(
        SubscriptionArgsProvider2(
            fragment = this
        )
    )

    /**
     * The SubscriptionLazyProvider lazies differ only by their mode argument, and each is created
     * on first access.
     */
    val firstLazy = lazy(
        SubscriptionLazyProvider(
            thisRef = this,
            mode = 3
        )
    )

    internal val viewModel: TripModeViewModel by viewModels()

    val secondLazy = lazy(
        SubscriptionLazyProvider(
            thisRef = this,
            mode = 1
        )
    )

    val thirdLazy = lazy(
        SubscriptionLazyProvider(
            thisRef = this,
            mode = 5
        )
    )

    internal val toolbarHelper = lazyView(
        initializer = SubscriptionLazyProvider(
            thisRef = this,
            mode = 2
        )
    )

    /**
     * onResume casts this value to StateObserver, so the initializer for mode 4 must produce one.
     */
    internal val recyclerHelper = lazyView(
        initializer = SubscriptionLazyProvider(
            thisRef = this,
            mode = 4
        )
    )

    /**
     * Created once per fragment instance, so the same ItemList backs every view the fragment
     * recreates.
     */
    val adapterLazy: Lazy<ItemList> = lazy(ItemListFactory)

    /**
     * Holds the view lifecycle owner already observed, so onResume can tell whether the current
     * view has been wired up.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun onResume() {
        super.onResume()
        // A fragment can resume many times for the same view. Without this check, each resume
        // would add another observer to the same LiveData, and every state would be rendered
        // repeatedly. A recreated view has a new owner, so observation starts again for it.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        // The unchecked cast assumes observeMode emits State values. Because observation is tied
        // to viewLifecycleOwner, it stops when the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        (viewModel.observeMode(args.mode) as LiveData<State<*>>)
            .observeIn(
                viewLifecycleOwner,
                SubscriptionStateRenderer(
                    arrayOf<StateObserver>(recyclerHelper.value as StateObserver),
                    this
                )
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close-style home button, an empty title, and theme colours for background and icons.
        // Each menu selection builds a new HelpMenuClickHandler and passes it the item id.
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            title = "",
            activity = requireActivity(),
            backgroundColor = ContextHelpers.themeColor(R.attr.cby_colorBgSurface, requireContext()),
            iconColor = ContextHelpers.themeColor(R.attr.cby_colorTextPrimary, requireContext()),
            fillWhite = true,
            menuConfig = MenuItemAction(
                itemId = R.menu.help_menu,
                onMenuItemSelected = { HelpMenuClickHandler(this)(it.itemId) }
            )
        )
        ViewUtils.setupAppBar(binding.appBar)

        // Setup RecyclerView
        binding.list.apply {
            // Wraps the fragment-scoped ItemList, so items survive view recreation while the
            // adapter itself is new each time.
            setAdapter(FastAdapter.with(adapterLazy.value))
            setLayoutManager(LinearLayoutManager(context))
            // Bottom spacing for each item comes from Conversions.dpToPx(24).
            addItemDecoration(
                SpacingItemDecoration2(
                    bottomSpacing = Conversions.dpToPx(24)
                )
            )
        }
    }
}
