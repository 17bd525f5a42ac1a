/*
 * Presents the bike's current speed mode as a detail item and lets the user change it. One stream
 * of bikes shows or hides the item by the number of speed modes. A second stream switches to the
 * max speed setting for each bike, maps it to the nearest mode, reports it to the tracking
 * listeners and shows its formatted speed. A click opens a single-choice list, and the choice goes
 * through WarningDialogAction to updateSpeedMode, which saves the setting.
 */
package app.speedmode

import bike.cowboy.app.R
import bike.cowboy.coreui.observableToLiveData
import bike.cowboy.coreui.toLiveData
import androidx.lifecycle.MutableLiveData
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.format.DistanceFormatter
import app.settings.MaxSpeedSetting
import app.beldeno.SnickersPresenter
import app.ui.binding2.DetailItemBinding
import app.ui.insurance.LazyPresenterView
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.SpeedMode
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.State
import bike.sync.BikeStreams
import bike.cowboy.app.R as CommonR
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import java.util.Optional
import datastore.requireReferent
import com.afollestad.materialdialogs.MaterialDialog
import livedata.observeState as observeWith
import app.state.StateObserver
import ui.view.getRootContext
import java.lang.ref.WeakReference

/**
 * Shows the selected speed mode and lets the user pick another one.
 * The item is only visible when the bike has at least two speed modes.
 * Picking the faster mode asks for a confirmation first,
 * the chosen mode is saved to [BikeSettingsManager].
 */
internal class SpeedModeDialog(
    snickersInstanciator: SnickersPresenter,
    internal val dialogInstanciator: DialogManager,
    _lifecycleOwner: LifecycleOwner,
    private val viewModel: LiveDataHolder,
    binding: DetailItemBinding,
    callback: (() -> Unit)? = null
) : LazyPresenterView(
    binding,
    snickersInstanciator,
    R.string.cby_common_speed_mode_title
) {
    /**
     * Last mode received from the settings stream; showDialog looks it up to preselect the
     * matching list entry.
     */
    private var _selectedMode: SpeedMode? = null

    /**
     * Held weakly, and observeNow resolves the owner each time it starts an observation.
     */
    private val lifecycleOwnerRef = WeakReference(_lifecycleOwner)


    init {
        // Starts hidden, so a bike with zero or one speed mode never shows the item.
        binding.root.visibility = View.GONE

        (viewModel.observableToLiveData(
            BikeStreams.observeBikes()
                .map(SpeedModesExtractor),
            viewModel.liveData as MutableLiveData<State<Any>>
        ) as LiveData<State<List<SpeedMode>>>).observeNow(lifecycleOwnerRef) { speedModes ->
            binding.root.visibility = if (speedModes.size < 2) View.GONE else View.VISIBLE
        }

        (viewModel.observableToLiveData(
            BikeStreams.observeBikes()
                .switchMap { bike -> BikeSettingsManager.listenValue(MaxSpeedSetting).map(NearestSpeedMapper(bike)) }
                .doOnNext(MaxSpeedSettingsWriter)
        ) as LiveData<State<SelectedSpeed>>).observeNow(lifecycleOwnerRef, this) { selectedSpeed ->
            val speedMode = selectedSpeed.speedMode
            // Stored before the text is set, so a later click preselects the mode that is now
            // shown.
            _selectedMode = speedMode
            val speed = DistanceFormatter.formatSpeed(speedMode.displayValue.toFloat())
            // The string resource depends on whether the mode is OnRoad, and the formatted speed
            // fills its argument.
            val text = AppHolder.context.getString(
                if (speedMode is SpeedMode.OnRoad) 2131952165 else 2131952163,
                speed
            )
            setValueText(text)
        }

        binding.root.setOnClickListener {
            // The optional callback runs before the list opens.
            callback?.invoke()
            showDialog()
        }
    }

    private fun showDialog() {
        @Suppress("UNCHECKED_CAST")
        val speedModes = (BikeStreams.bikeStore.subject.value as Optional<Bike>).get().speedModes
        // Gives -1 when no mode has arrived yet or the stored mode is not in this list.
        val selectedIndex = speedModes.indexOf(_selectedMode)

        val dialog = MaterialDialog(binding.getRootContext())
        dialog.title(R.string.cby_common_speed_mode_title)
        // Index 1 is passed as the mode that needs confirmation and index 0 as the other one. For
        // example, with entry 0 selected, picking 1 shows the warning and picking 0 again does
        // nothing.
        dialog.listItemsSingleChoice(
            items = speedModes.map { item -> DistanceFormatter.formatSpeed(item.displayValue.toFloat()) },
            initialSelection = selectedIndex,
            selection = WarningDialogAction(selectedIndex, this, speedModes[1], speedModes[0])
        )
        dialog.positiveButton(CommonR.string.cby_common_ok)

        dialogInstanciator.showDefault(dialog)
    }

    /**
     * Saves the given speed mode as the [MaxSpeedSetting] of the bike.
     */
    internal fun updateSpeedMode(value: SpeedMode) {
        // The update completes into a Single that emits the chosen mode. Its states go to this
        // view, and the data callback does nothing.
        val single = BikeSettingsManager.update(MaxSpeedSetting, value.speedInKm)
            .toSingleDefault(SelectedSpeed(value))
        (viewModel.toLiveData(single, null, null) as LiveData<State<SelectedSpeed>>)
            .observeNow(lifecycleOwnerRef, this) { }
    }

    companion object {

        private val INITIAL_INDEX = 0
    }
}

/**
 * Observes the states with the lifecycle of the referenced owner (the view lifecycle for a fragment),
 * forwards every state to [stateObservers] and passes the data, when there is some, to [onData].
 */
private inline fun <T> LiveData<State<T>>.observeNow(
    lifecycleOwnerRef: WeakReference<LifecycleOwner>,
    vararg stateObservers: StateObserver,
    crossinline onData: (T) -> Unit
) {
    var owner: LifecycleOwner = lifecycleOwnerRef.requireReferent()
    if (owner is Fragment) {
        // A fragment's view lifecycle is used, so the observation ends with its view rather than
        // with the fragment.
        owner = owner.viewLifecycleOwner
    }
    observeWith(owner) { state ->
        for (stateObserver in stateObservers) {
            // Every state reaches each observer before its data is handled.
            stateObserver.onStateChanged(state)
        }
        // Only states that carry data invoke onData.
        state.tryGetData()?.let { data -> onData(data) }
    }
}
