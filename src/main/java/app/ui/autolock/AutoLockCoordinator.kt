/*
 * Shows the auto-lock timer on a settings row and forwards row clicks to a ClickActionListener.
 * Auto-lock values from BikeSettingsManager are wrapped as RaceLevel. The view model turns them
 * into LiveData of State, which is observed on the lifecycle owner, or on its view lifecycle for a
 * fragment. Each state goes to render. When it carries data, the level is stored in currentLevel
 * and formatted into the row's value text.
 */
package app.ui.autolock

import bike.cowboy.app.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.click.ClickActionListener
import app.core2.AppHolder
import app.dialog3.DialogManager
import livedata.observeState as spectateLive
import app.settings.AutoLockSetting
import app.beldeno.SnickersPresenter
import app.ui.binding2.DetailItemBinding
import app.state.StateObserver
import app.ui.insurance.LazyPresenterView
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData
import datastore.SUBSCRIPTION_SUFFIXES
import datastore.requireReferent
import java.lang.ref.WeakReference

/**
 * Coordinator for the auto-lock settings row.
 * Displays the current auto-lock value and forwards clicks.
 */
class AutoLockCoordinator(
    snickersInstanciator: SnickersPresenter,
    _lifecycleOwner: LifecycleOwner,
    val dialogInstanciator: DialogManager,
    private val autoLockViewModel: PricingViewModel,
    binding: DetailItemBinding,
    onAutoLockClick: (() -> Unit)? = null
) : LazyPresenterView(
    binding,
    snickersInstanciator,
    R.string.cby_bike_auto_lock_timer
) {

    /**
     * The owner is held weakly, so the coordinator does not keep it alive.
     */
    private val ownerRef = WeakReference(_lifecycleOwner)
    /**
     * Starts at 0 and is replaced by each received level.
     */
    var currentLevel: Int? = 0

    init {
        val subscriptionSuffixes = SUBSCRIPTION_SUFFIXES

        // Set up click listener
        binding.root.setOnClickListener(
            ClickActionListener(19, onAutoLockClick, this)
        )

        // Observe auto lock changes from settings
        val observable = BikeSettingsManager.listenValue(AutoLockSetting)
            .map(::RaceLevel)

        val autoLock = autoLockViewModel.observableToLiveData(observable)
        var owner: LifecycleOwner? = ownerRef.requireReferent()
        val observers = arrayOf<StateObserver>(this)
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        // The owner is force-unwrapped here, so observation needs a non-null owner.
        autoLock.spectateLive(owner!!) { state: State<Any> ->
            observers.forEach { it.render(state) }
            state.tryGetData<RaceLevel>()?.let {
                val level = it.value
                currentLevel = level
                setValueText(
                    when (level) {
                        // A level of 0 shows the "never" text. For another level, such as 5, the
                        // minutes plural is chosen by that count and then placed into the timer
                        // format.
                        0 -> AppHolder.context.getString(R.string.cby_bike_auto_lock_timer_never)
                        else -> AppHolder.context.getString(
                            R.string.cby_bike_auto_lock_timer_format,
                            AppHolder.context.resources.getQuantityString(
                                R.plurals.cby_common_time_minutes_format,
                                level,
                                level
                            )
                        )
                    }
                )
            }
        }
    }
}
