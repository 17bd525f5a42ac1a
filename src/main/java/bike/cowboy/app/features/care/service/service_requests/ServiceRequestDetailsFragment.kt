/*
 * Shows one service request as a scrolling list of items built from a ServiceRequestRenderer.
 * onViewCreated sets up the list, divider and toolbar. It then renders a request passed in the
 * arguments, or fetches one by id through the view model shared with the activity. render turns
 * the renderer's flags into items in a fixed order, diffs them into the adapter, and sets the edit
 * and cancel buttons. Helper objects come from ServiceRequestLazyProvider, and the integer passed
 * to it selects which one.
 */
package bike.cowboy.app.features.care.service.service_requests

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import analytics.setTrack as trackScreenView
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.ParcelableArgs
import ktx.fragmentArgs as argsProvider
import bike.cowboy.app.databinding.CbyFragmentServiceRequestDetailsBinding
import app.ui.kit.ItemDecorations
import delegates.lifecycleLazy
import dispatch.DispatchButtonItem
import livedata.observeState as observeResult
import app.care.servicerequest.ClickActionDispatcher
import app.care.servicerequest.ServiceRequestLazyProvider
import app.dialog3.DialogManager
import app.servicerequest.ui.ServiceRequestInfo
import app.servicerequest.ui.ServiceRequestItem
import itemnames.ItemNamesItem
import app.items.ButtonItem
import app.items.CommentItem
import app.items.DescriptionItem
import app.items.TitleItem
import kotlinx.parcelize.Parcelize
import app.repair.data.ServiceRequest
import app.openinghours.OpeningHoursItem
import app.orders.OrderDelegate
import app.orders.OrderRenderer
import app.rating.RatingItemDelegate
import app.ui.widgets.attach
import app.returns.ui.ReturnsAdapter
import app.care.servicerequest.ServiceRequestDetailsObserver
import app.care.servicerequest.ServiceRequestRenderer
import app.care.servicerequest.ServiceRequestScreen
import app.care.servicerequest.ServiceRequestViewModel
import app.ui.orders.ServiceListItem
import app.ui.orders.ServiceRequestMapper
import ui.visibility.ViewVisibilityDelegate
import com.mikepenz.fastadapter.GenericItem
import app.state.StateHandler
import app.state.StateObserver
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import datastore.isTrue
import viewbinding.viewBinding

class ServiceRequestDetailsFragment : Fragment(2131558720)
{
    @Parcelize
    data class Args(
        val serviceRequest: ServiceRequest? = null,
        val serviceRequestId: Int? = null
    ) : ParcelableArgs

    /**
     * If both fields are null, the serviceRequestId!! in onViewCreated throws.
     */
    val args by argsProvider<Args>()

    val dialogManager by lazy { ServiceRequestLazyProvider(this, 0)() as DialogManager }

    val binding by viewBinding(CbyFragmentServiceRequestDetailsBinding::bind)

    val visibilityLazy = lifecycleLazy(this) { ServiceRequestLazyProvider(this, 4)() as ViewVisibilityDelegate }

    private val stateObserver by lifecycleLazy(this) { ServiceRequestLazyProvider(this, 3)() as StateHandler }

    /**
     * Scoped to the activity, so this is the same instance as ServiceRequestActivity's.
     * onEditClicked and fetchServiceRequest act on that shared instance.
     */
    private val viewModel by activityViewModels<ServiceRequestViewModel>()

    /**
     * The adapter holds the current list items, and render replaces them through
     * FastAdapterDiffUtil.
     */
    val itemAdapter = ItemAdapter<GenericItem>()

    private val fastAdapter = FastAdapter.with(itemAdapter)

    private val screen by lifecycleLazy(this) {
        ServiceRequestLazyProvider(this, 2)() as ServiceRequestScreen
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    )
    {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, including when it is created again after returning
        // from the back stack.
        trackScreenView("screenview.care.request.detail")

        val window = requireActivity().window

        // Status bar color taken from a theme attribute
        window.statusBarColor = io.sentry.util.ContextHelpers.themeColor(2130968813, requireContext())

        val rv = binding.recyclerView

        rv.adapter = fastAdapter

        rv.layoutManager = LinearLayoutManager(rv.context)

        rv.attach()

        // The divider is inset 52 dp from the start, converted to pixels. isHidden always returns
        // false, so no divider is skipped.
        rv.addItemDecoration(
            ItemDecorations.create(
                context = requireActivity(),
                insetStart = io.sentry.vendor.Conversions.dpToPx(52),
                color = io.sentry.util.ContextHelpers.themeColor(2130968984, requireContext()),
                isHidden = { false }
            ),
        )

        // Arrow home button with an empty title.
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.ARROW,
            "",
            requireActivity()
        )

        when
        {
            // A request passed in is rendered at once without a fetch. Otherwise the id is fetched
            // and the result is watched with the view lifecycle, so the observer stops when the
            // view is destroyed.
            args.serviceRequest != null -> render(ServiceRequestRenderer(args.serviceRequest!!))
            else ->
            {
                val mediator = viewModel.fetchServiceRequest(args.serviceRequestId!!)

                val handlers = arrayOf<StateHandler>(stateObserver)

                observeResult(mediator, viewLifecycleOwner, ServiceRequestDetailsObserver(handlers, this))
            }
        }
    }

    fun render(
        renderer: ServiceRequestRenderer
    )
    {
        // run and with bring the screen's and binding's members into scope, so summaryText,
        // editButton, createdText and cancelButton are binding views.
        screen.run {
            with(binding) {
                summaryText.text = renderer.summary

                statusBinder.bind(renderer)

                // Items appear in the order they are added. Each item shows only when its renderer
                // flag or value is present. For example, a request with no priority and no notes
                // gets no button or description row.
                val list = buildList {
                    if (renderer.isDispatchable)
                    {
                        add(DispatchButtonItem(renderer))
                    }

                    add(TitleItem(renderer.reference))

                    // Inside run, title refers to the priority's own title. The click opens the
                    // priority info for the whole renderer.
                    renderer.priority?.run {
                        val onClick = {
                            showPriorityInfo(renderer)
                        }

                        add(ButtonItem(title, clicks = onClick))
                    }

                    if (renderer.hasSchedule)
                    {
                        add(RatingItemDelegate(renderer) { appointment, rating -> launchTechnicianReviewFlow(appointment, rating) })
                    }

                    renderer.notes?.let {
                        add(DescriptionItem(it))
                    }

                    if (renderer.hasEquipment)
                    {
                        add(ServiceListItem(ServiceRequestMapper(renderer.request)))
                    }

                    if (renderer.hasExtraData)
                    {
                        add(ServiceRequestItem(ServiceRequestInfo(renderer.request)))
                    }

                    if (renderer.hasClosure)
                    {
                        // Delivery information is shown only when the request has a closure and
                        // deliveryInfo is non-null.
                        renderer.deliveryInfo?.run {
                            add(ReturnsAdapter(this))
                        }
                    }

                    // isTrue turns a null itemNames into false, so both a null list and an empty
                    // list skip this item.
                    if (renderer.itemNames?.isNotEmpty().isTrue())
                    {
                        add(ItemNamesItem(renderer))
                    }

                    if (renderer.hasAddress)
                    {
                        val openingDelegate = OpeningHoursItem(
                            activity = activity,
                            renderer = renderer,
                            lifecycleOwner = lifecycleOwner,
                            onChangeAddressClick = { launchSearchLocationFlow() }
                        )

                        add(openingDelegate)
                    }

                    if (renderer.hasDetails)
                    {
                        // hasDetails must imply a non-null order, or the !! throws.
                        add(OrderDelegate(OrderRenderer(renderer.request.order!!)))
                    }

                    if (renderer.hasValidCode)
                    {
                        // hasValidCode must imply a non-null note, or the !! throws.
                        add(CommentItem(renderer.note!!))
                    }
                }

                // Diffs the new list against the current one, so items that did not change are
                // kept.
                FastAdapterDiffUtil.set(itemAdapter, list)

                editButton.isVisible = renderer.allowEdit

                createdText.text = renderer.createdLabel

                // Each render sets this listener again, replacing the one from the previous
                // render.
                cancelButton.setOnClickListener(ClickActionDispatcher(this@ServiceRequestDetailsFragment, 0))
            }
        }

        // Set outside screen.run, and also replaced on every render.
        binding.editButton.setOnClickListener {
            viewModel.onEditClicked()
        }
    }
}
