/*
 * Shows the user's service requests in a list with pull-to-refresh, fed by LiveData from the view
 * model. onViewCreated sets up the list and toolbar, starts observing once, and re-observes on
 * every refresh gesture. Each result that arrives is sorted into one of four outcomes: loading,
 * error, empty, or filling the item adapter. Taps on rows are passed to handleRequestClick
 * together with the item adapter.
 */
package app.care.servicerequest

import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import livedata.LiveDataObservers as LiveDataObserver
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.screens.ItemClickHandler
import app.state.StateHandler
import app.ui.binding.ServiceRequestListBinding
import app.ui.insurance.ActionButtonBinder
import app.ui.kit.ItemDecorations
import delegates.lazyView

class ServiceRequestListFragment : Fragment(R.layout.fragment_service_request_list) {
    val binding by viewBinding(ServiceRequestListBinding::bind)
    private val viewModel: ServiceRequestListViewModel by viewModels()

    /**
     * Holds the rows that FastAdapter draws; the data branch of observeRequests replaces its whole
     * contents at once.
     */
    private val items = ItemAdapter<ServiceRequestItem>()
    private val adapter = FastAdapter.with(items).apply {
        // observeRequests fills this list with ServiceRequestItem values only.
        onClickListener = { _, _, item, _ -> handleRequestClick(item, listOf(items)) }
    }

    /**
     * Each state controller is built from this fragment the first time it is used, not at
     * construction.
     */
    private val emptyController by lazyView { ServiceRequestListEmpty(this) }
    private val loadingController by lazyView { ServiceRequestListLoading(this) }
    private val errorController by lazyView { ServiceRequestListError(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.apply {
            adapter = this@ServiceRequestListFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemDecorations.create(
                    requireActivity(),
                    io.sentry.vendor.Conversions.dpToPx(10),
                    color = io.sentry.util.ContextHelpers.themeColor(R.attr.dividerColor, requireContext())
                ) { false }
            )
        }

        // The first load passes false, so loadingController.bind receives true and shows the full
        // loading state.
        observeRequests(false)

        // A pull passes true, so loadingController.bind receives false and loading shows only
        // through the refresh spinner.
        binding.refresh.setOnRefreshListener { observeRequests(true) }
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.ARROW,
            activity = requireActivity(),
            title = getString(R.string.service_request_list_title),
            iconColor = io.sentry.util.ContextHelpers.themeColor(R.attr.colorPrimary, requireContext())
        )
        ActionButtonBinder(binding.empty).bind(R.string.service_request_list_error, null)
    }

    fun observeRequests(isRefresh: Boolean) {
        val requests = viewModel.all()
        // Holds only the error controller; the error branch binds every handler in it with the
        // error message.
        val handlers = arrayOf(errorController)
        LiveDataObserver.observe(requests, viewLifecycleOwner) { result ->
            result.consume {
                // The spinner follows the loading flag, so any result that is not loading stops
                // it.
                binding.refresh.isRefreshing = this.loading
                when {
                    // The order matters: loading wins over error, and error wins over empty data,
                    // so a loading result that carries stale data still shows loading.
                    this.loading -> loadingController.bind(!isRefresh)
                    this.error != null -> handlers.forEach { handler -> handler.bind(true, this.error?.message) }
                    // Null and empty data both go to the empty controller; only a non-empty list
                    // reaches the adapter.
                    this.data.isNullOrEmpty() -> emptyController.bind(true)
                    else -> items.set(this.data.orEmpty().map(::ServiceRequestItem))
                }
            }
        }
    }
}
