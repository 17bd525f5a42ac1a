/*
 * Holds the map screen's mode and lock state, and subscribes to distinct bike states on the main
 * thread through LockEventHandler, which picks modes and writes the lock back here. The sealed
 * UiMode variants describe each mode's buttons, camera locking and allowed next modes. requestMode
 * checks those rules plus a user lock before setMode publishes the mode into uiState and reports a
 * screen view. The private-set mode field is what the transition checks read, and listen() exposes
 * uiState as LiveData.
 */
package bike.cowboy.app.features.map

import app.model.TrackRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import bike.cowboy.coreui.ReactiveViewModel
import bike.state.BikeStateRepository
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import com.bumptech.glide.RxHelpers
import datastore.isFalseOrNull
import datastore.preferenceFlow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapui.DashboardStyle
import mapui.LiveChallengeState
import mapui.MapState
import mapui.MilestoneStyle
import org.koin.core.context.GlobalContext
import app.bootstrap.PreferenceKeys
import storage.AppDataStore as AppStorage

class UIStateViewModel : ReactiveViewModel() {
    /**
     * This is the value published to observers; two states are equal when all four fields match.
     */
    data class UiState(
        val mode: UiMode,
        val lock: LockState,
        val mapState: MapState,
        val isNavigating: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            // A null or non-UiState argument is never equal.
            if (other !is UiState) return false
            return other.mode == mode && other.lock == lock && other.mapState == mapState &&
                other.isNavigating == isNavigating
        }

        // Combines the hashes of the compared fields.
        override fun hashCode(): Int {
            // Because the hash is a sum, states that match field by field also get equal hashes.
            var result = 0
            result += mode.hashCode()
            result += lock.hashCode()
            result += mapState.hashCode()
            result += isNavigating.hashCode()
            return result
        }
    }

    /**
     * Each variant answers the same questions: whether it is a live challenge, whether it is the
     * dashboard, which buttons it shows and whether the camera is locked. It also says whether it
     * allows moving to a given mode; requestMode asks this of the current mode, not of the
     * requested one.
     */
    sealed class UiMode {
        /**
         * The style defaults to SPEED; only DATA changes the primary button. This mode allows
         * every transition and leaves the camera unlocked.
         */
        data class DashboardMode(val mode: DashboardStyle = DashboardStyle.SPEED) : UiMode() {
            override val isLiveChallenge: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = true

            override val buttonConfig: ButtonConfig
                get() = ButtonConfig(
                    primaryButton = if (mode == DashboardStyle.DATA) 2131363954 else 2131363959,
                    secondaryButton = 2131363969,
                    fab = 2131363973,
                    sheetTabButton = 2131363965
                )

            override val isCameraLocked: Boolean
                get() = false

            override fun canTransitionTo(newMode: UiMode): Boolean = true
        }

        /**
         * Locks the camera and refuses only a move into LiveChallengeMode; the PROGRESS style
         * picks a different fab.
         */
        data class MilestoneMode(val mode: MilestoneStyle) : UiMode() {
            override val isLiveChallenge: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = false

            override val buttonConfig: ButtonConfig
                get() = ButtonConfig(
                    primaryButton = 2131363956,
                    secondaryButton = 2131363969,
                    fab = if (mode == MilestoneStyle.PROGRESS) {
                        2131363971
                    } else {
                        2131363974
                    },
                    sheetTabButton = 2131363965
                )

            override val isCameraLocked: Boolean
                get() = true

            override fun canTransitionTo(newMode: UiMode): Boolean = newMode !is LiveChallengeMode
        }

        /**
         * Carries the lock so the primary button can follow it; refuses moves to MilestoneMode and
         * LiveChallengeMode.
         */
        data class NavigationMode(val lock: LockState) : UiMode() {
            override val isLiveChallenge: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = false

            override val buttonConfig: ButtonConfig
                get() = ButtonConfig(
                    primaryButton = if (lock == Unlocked) 2131363958 else 2131363955,
                    secondaryButton = 2131363966,
                    fab = 2131363973,
                    sheetTabButton = 2131363965
                )

            override val isCameraLocked: Boolean
                get() = true

            override fun canTransitionTo(newMode: UiMode): Boolean {
                return newMode !is MilestoneMode && newMode !is LiveChallengeMode
            }
        }

        /**
         * Its isLiveChallenge is true, which lets requestMode re-apply it even when it equals the
         * current mode. The camera is locked only while PLAYING, and only MilestoneMode is refused
         * as a next mode.
         */
        data class LiveChallengeMode(val mode: LiveChallengeState) : UiMode() {
            override val isLiveChallenge: Boolean
                get() = true
            override val isDashboard: Boolean
                get() = false

            override val buttonConfig: ButtonConfig
                get() = ButtonConfig(
                    primaryButton = if (mode == LiveChallengeState.PLAYING) 2131363956 else 2131363957,
                    secondaryButton = 2131363969,
                    fab = 2131363973,
                    sheetTabButton = 2131363964
                )

            override val isCameraLocked: Boolean
                get() = mode == LiveChallengeState.PLAYING

            override fun canTransitionTo(newMode: UiMode): Boolean = newMode !is MilestoneMode
        }

        abstract val isLiveChallenge: Boolean
        abstract val isDashboard: Boolean
        abstract val buttonConfig: ButtonConfig
        abstract val isCameraLocked: Boolean
        abstract fun canTransitionTo(newMode: UiMode): Boolean
    }

    /**
     * The view ids of the buttons a mode shows; the primary and secondary buttons may be null.
     */
    class ButtonConfig(
        val primaryButton: Int?,
        val secondaryButton: Int?,
        val fab: Int,
        val sheetTabButton: Int
    )

    /**
     * Starts as HomeMode with Connecting, a centered map and no navigation, matching the mode and
     * lock fields below.
     */
    val uiState = MutableStateFlow(UiState(HomeMode, Connecting, MapState.CENTERED, false))
    /**
     * Koin's inject is lazy, and the first access happens in init, so Koin must be started before
     * this view model is created.
     */
    private val bikeStateRepository: BikeStateRepository by GlobalContext.get().inject()
    /** Whether an unlock opens the map rather than the dashboard, always holding the latest setting. */
    val uiStateLive = AppStorage.dataStore().preferenceFlow(PreferenceKeys.showMapOnUnlock, true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Written only by setMode, after uiState has been updated; requestMode compares against this
     * value and asks it about transitions.
     */
    var mode: UiMode = HomeMode
        private set
    /**
     * Written by LockEventHandler; NavigationMode instances built by currentMode and by the
     * navigation toggle take this value.
     */
    var lock: LockState = Connecting

    /**
     * Read by currentMode, where it outranks the lock.
     */
    var isNavigating = false

    /**
     * Accepts null; setOverviewFlag writes it only while the current mode is a dashboard.
     */
    val overviewFlag = MutableStateFlow<Boolean?>(false)
    private val _overviewFlag = MutableStateFlow(false)
    /**
     * Stored by requestMode from a non-null forceUserAccess. While it is true, a request is
     * refused whenever isFalseOrNull holds for its forceUserAccess.
     */
    private var userLocked = false
    var pendingResult: Any? = null

    init {
        uiState.value = UiState(mode, lock, MapState.CENTERED, false)
        // Because of observeOn, LockEventHandler runs on the main thread, where it calls setMode
        // and writes uiState.
        val flowable = bikeStateRepository.observeDistinctStates()
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = RxHelpers.subscribeLoggingErrors(flowable, LockEventHandler(this))
        track(disposable, null)
    }

    /**
     * Navigation takes priority over the lock state. For example, an unlocked bike that is
     * navigating gives NavigationMode, not MapMode.
     */
    fun currentMode(): UiMode = when {
        isNavigating -> UiMode.NavigationMode(lock)
        lock == Unlocked -> MapMode
        else -> HomeMode
    }

    fun setMapState(state: MapState) {
        uiState.value = uiState.value.copy(mapState = state)
    }

    /**
     * Publishes the mode first, then reports a screen view for HomeMode, MapMode, DashboardMode,
     * NavigationMode and OverviewMode, and updates the mode field last. Milestone and
     * live-challenge modes report nothing. No transition rule is checked here, so
     * LockEventHandler's direct calls can enter any mode.
     */
    fun setMode(newMode: UiMode) {
        uiState.value = uiState.value.copy(mode = newMode)
        when (newMode) {
            HomeMode -> TrackRegistry.setTrack(null, "screenview.home")
            MapMode -> TrackRegistry.setTrack(null, "screenview.ride_dashboard.map")
            is UiMode.DashboardMode -> TrackRegistry.setTrack(null, "screenview.ride_dashboard.full")
            is UiMode.NavigationMode -> TrackRegistry.setTrack(
                null, "screenview.ride_dashboard.turn_by_turn"
            )

            OverviewMode -> TrackRegistry.setTrack(
                null, "screenview.navigation.route_summary"
            )

            is UiMode.MilestoneMode, is UiMode.LiveChallengeMode -> {}
        }
        mode = newMode
    }

    /**
     * A no-op unless the current mode is a dashboard, such as DashboardMode; in any other mode the
     * flag keeps its old value.
     */
    fun setOverviewFlag(e: Boolean?) {
        if (!mode.isDashboard) return
        overviewFlag.value = e
    }

    /**
     * Returns whether the mode changed. The checks run in order: an equal non-live-challenge mode
     * is refused, a user-locked view model refuses unforced requests, and then the current mode's
     * canTransitionTo decides. Example: from NavigationMode, requesting MilestoneMode returns
     * false whatever forceUserAccess is, and the user lock is left untouched.
     */
    fun requestMode(
        newMode: UiMode, forceUserAccess: Boolean?
    ): Boolean {
        if (!newMode.isLiveChallenge && newMode == mode) return false
        if (userLocked && isFalseOrNull(forceUserAccess)) return false
        if (!mode.canTransitionTo(newMode)) {
            return false
        }
        // Only a non-null forceUserAccess is stored, and only after every check passes; null
        // leaves the user lock unchanged.
        if (forceUserAccess != null) {
            userLocked = forceUserAccess
        }
        setMode(newMode)
        // ModeChangeContinuation runs in viewModelScope after setMode has published. It is
        // cancelled with the view model, and the return value does not wait for it.
        viewModelScope.launch { ModeChangeContinuation(this@UIStateViewModel, newMode).run() }
        return true
    }

    /**
     * Each call builds a new LiveData from the flow. StateFlow emits only distinct values, so
     * states equal under UiState.equals are not redelivered.
     */
    fun listen(): LiveData<UiState> = uiState.asLiveData()
}
