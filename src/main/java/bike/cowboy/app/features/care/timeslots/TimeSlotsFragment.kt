/*
 * Shows a time slot picker for the appointment in its Args. On view creation it sets up a vertical
 * list fed by past and upcoming items, and a horizontal selectable slot list that starts
 * invisible. It then requests availability for the appointment's position, repair id and service
 * type. The response passes through two mappers and is wrapped in LiveData by the view model. That
 * LiveData is observed through a state observer built on stateListener. Clicks on either list and
 * on the action button go to TimeSlotsClickHandler instances told apart by their index.
 */
package bike.cowboy.app.features.care.timeslots

import com.mikepenz.fastadapter.FastAdapter as ItemsAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import analytics.setTrack
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentCmsTimeslotPickerBinding
import app.ui.kit.SpacingItemDecoration2 as SpacingItemDecoration
import delegates.fragmentLazy
import livedata.observeState as observeStates
import io.sentry.vendor.Conversions
import app.click.ItemList
import kotlinx.parcelize.Parcelize
import ui.selector.AppointmentResultMapper
import app.repair.data.AppointmentDetail
import app.fragment.ParcelableArgs
import app.service.BikeServiceRepository
import app.service.ServiceResponseMapper
import app.state.StateHandler
import app.state.StateObserver
import obtevan.TimeSlotsArgsProvider2
import obtevan.TimeSlotsClickHandler
import obtevan.TimeSlotsFactoryLambda
import obtevan.TimeSlotsStateObserver
import obtevan.TimeSlotsViewModel
import viewbinding.viewBinding

class TimeSlotsFragment : Fragment(R.layout.cby_fragment_cms_timeslot_picker) {
    /**
     * Binds to the view inflated from the layout given in the constructor.
     */
    val binding: CbyFragmentCmsTimeslotPickerBinding by viewBinding(CbyFragmentCmsTimeslotPickerBinding::bind)
    val argsLazy = lazy(TimeSlotsArgsProvider2(this))

    @Parcelize
    data class Args(
        val appointment: AppointmentDetail,
    ) : ParcelableArgs
    val upcomingAdapter = ItemList()
    val pastAdapter = ItemList()
    /**
     * List order sets display order, so past items come before upcoming ones in the same list.
     */
    private val concatAdapter = ItemsAdapter.with(listOf(pastAdapter, upcomingAdapter))

    val slotItemAdapter = ItemList()
    private val slotsAdapter = ItemsAdapter.with(slotItemAdapter)
    /**
     * Switching the select extension on lets tapped slot items keep a selected state.
     */
    private val slotDecoration = slotsAdapter.getSelectExtension().apply { isSelectable = true }


    val viewModel: TimeSlotsViewModel by viewModels()

    /**
     * Created through fragmentLazy on first use; stateListener is the one handed to the
     * availability observer below.
     */
    val loadingListener by fragmentLazy(TimeSlotsFactoryLambda(this, 0))
    val errorListener by fragmentLazy(TimeSlotsFactoryLambda(this, 3))
    val retryListener by fragmentLazy(TimeSlotsFactoryLambda(this, 1))
    val stateListener by fragmentLazy(TimeSlotsFactoryLambda(this, 2))
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records a screen view under this key each time the view is created.
        setTrack("screenview.care.timeslot")
        binding.apply {
            // Arrow home button with the slot picker title, tied to the host activity.
            ToolbarController(toolbar, HomeButtonStyle.ARROW, getString(R.string.select_time_slot), requireActivity())
            upcomingList.apply {
                adapter = concatAdapter
                layoutManager = LinearLayoutManager(context)
                // 24dp left and right, 12dp top and bottom around each item.
                addItemDecoration(
                    SpacingItemDecoration(
                        rightSpacing = Conversions.dpToPx(24),
                        leftSpacing = Conversions.dpToPx(24),
                        bottomSpacing = Conversions.dpToPx(12),
                        topSpacing = Conversions.dpToPx(12),
                    )
                )
            }
            concatAdapter.onClickListener = TimeSlotsClickHandler(this@TimeSlotsFragment, 2)
            slotsList.apply {
                // INVISIBLE, unlike GONE, keeps the list's space in the layout while it is hidden.
                visibility = View.INVISIBLE
                // Index 0 handles taps and index 1 long presses on slot items.
                slotsAdapter.onClickListener = TimeSlotsClickHandler(this@TimeSlotsFragment, 0)
                slotsAdapter.onLongClickListener = TimeSlotsClickHandler(this@TimeSlotsFragment, 1)
                adapter = slotsAdapter
                // Horizontal, not reversed: slots scroll sideways from the start edge.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(
                    SpacingItemDecoration(
                        rightSpacing = Conversions.dpToPx(4),
                        leftSpacing = Conversions.dpToPx(4),
                    )
                )
            }

            // Requests the available slots around the appointment's position
            val coordinates = argsLazy.value.appointment.position!!.coordinates
            val appointment = argsLazy.value.appointment
            // Both trailing arguments are null. AVAILABILITY_MAPPER runs first on the response,
            // then AppointmentResultMapper combines the result with this appointment.
            val slots = BikeServiceRepository.service
                .getAvailability(
                    coordinates.latitude,
                    coordinates.longitude,
                    appointment.repairId,
                    appointment.serviceType,
                    null,
                    null
                )
                .map(ServiceResponseMapper.AVAILABILITY_MAPPER)
                .map(AppointmentResultMapper(appointment))
            // Turns the single request into LiveData held by the view model.
            val data = viewModel.singleToLiveData(slots, null, null)
            // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed even if the
            // fragment lives on.
            data.observeStates(
                viewLifecycleOwner,
                TimeSlotsStateObserver(arrayOf<StateObserver>(stateListener as StateObserver), this@TimeSlotsFragment)
            )
            // Index 3 is the action button's handler, distinct from the list handlers' 0, 1 and 2.
            actionButton.setOnClickListener(TimeSlotsClickHandler(this@TimeSlotsFragment, 3))
        }
    }

}
