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
import com.bumptech.glide.e_2
import datastore.isFalseOrNull
import datastore.preferenceFlow
import flows.toValueFlow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livedata.toStateLiveData
import mapui.DashboardStyle
import mapui.LiveChallengeState
import mapui.MapState
import mapui.MilestoneStyle
import org.koin.core.context.GlobalContext
import app.bootstrap.PreferenceKeys
import storage.AppDataStore as AppStorage

/**
 * Holds the map screen mode and lock state and decides which mode changes are allowed.
 */
class UIStateViewModel : ReactiveViewModel() {
    data class UiState(
        val mode: UiMode,
        val lock: LockState,
        val mapState: MapState,
        val isNavigating: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            // A null or non-UiState argument makes the cast throw.
            other as UiState
            return other.mode == mode && other.lock == lock && other.mapState == mapState &&
                other.isNavigating == isNavigating
        }

        // Starts from the identity hash of this instance.
        override fun hashCode(): Int {
            var result = super.hashCode()
            result += mode.hashCode()
            result += lock.hashCode()
            result += mapState.hashCode()
            result += isNavigating.hashCode()
            return result
        }
    }

    /**
     * Each mode states which modes it may switch to. The dashboard accepts any, a milestone
     * refuses a live challenge, navigation refuses both, and a live challenge refuses a milestone.
     */
    sealed class UiMode {
        data class DASHBOARD(val mode: DashboardStyle = DashboardStyle.SPEED) : UiMode() {
            override val isSolneZo: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = true

            override fun buttonConfig(): ButtonConfig = ButtonConfig(
                titleRes = if (mode == DashboardStyle.DATA) 2131363954 else 2131363959,
                subtitleRes = 2131363969,
                actionRes = 2131363973,
                iconRes = 2131363965
            )

            override val isCameraLocked: Boolean
                get() = false

            override fun canTransitionTo(newMode: UiMode): Boolean = true
        }

        data class MILESTONE(val mode: MilestoneStyle) : UiMode() {
            override val isSolneZo: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = false

            override fun buttonConfig(): ButtonConfig = ButtonConfig(
                titleRes = 2131363956,
                subtitleRes = 2131363969,
                actionRes = if (mode == MilestoneStyle.PROGRESS) {
                    2131363971
                } else {
                    2131363974
                },
                iconRes = 2131363965
            )

            override val isCameraLocked: Boolean
                get() = true

            override fun canTransitionTo(newMode: UiMode): Boolean = newMode !is LIVE_CHALLENGE
        }

        data class NAVIGATION(val lock: LockState) : UiMode() {
            override val isSolneZo: Boolean
                get() = false
            override val isDashboard: Boolean
                get() = false

            override fun buttonConfig(): ButtonConfig = ButtonConfig(
                titleRes = if (lock == Unlocked) 2131363958 else 2131363955,
                subtitleRes = 2131363966,
                actionRes = 2131363973,
                iconRes = 2131363965
            )

            override val isCameraLocked: Boolean
                get() = true

            override fun canTransitionTo(newMode: UiMode): Boolean {
                return newMode !is MILESTONE && newMode !is LIVE_CHALLENGE
            }
        }

        data class LIVE_CHALLENGE(val mode: LiveChallengeState) : UiMode() {
            override val isSolneZo: Boolean
                get() = true
            override val isDashboard: Boolean
                get() = false

            override fun buttonConfig(): ButtonConfig = ButtonConfig(
                titleRes = if (mode == LiveChallengeState.PLAYING) 2131363956 else 2131363957,
                subtitleRes = 2131363969,
                actionRes = 2131363973,
                iconRes = 2131363964
            )

            /**
             * The camera stays locked only while the challenge is playing.
             */
            override val isCameraLocked: Boolean
                get() = mode == LiveChallengeState.PLAYING

            override fun canTransitionTo(newMode: UiMode): Boolean = newMode !is MILESTONE
        }

        abstract val isSolneZo: Boolean
        abstract val isDashboard: Boolean
        abstract fun buttonConfig(): ButtonConfig
        abstract val isCameraLocked: Boolean
        abstract fun canTransitionTo(newMode: UiMode): Boolean
    }

    /**
     * Title and subtitle may be null; UiStateObserver skips the sheet update when the subtitle is
     * null.
     */
    class ButtonConfig(
        val titleRes: Int?,
        val subtitleRes: Int?,
        val actionRes: Int,
        val iconRes: Int
    )

    /**
     * The first state is home, connecting, a centred map and no navigation.
     */
    val uiState = MutableStateFlow(UiState(HomeMode, Connecting, MapState.CENTERED, false))
    private val bikeStateRepository: BikeStateRepository by GlobalContext.get().inject()
    val uiStateLive = preferenceFlow(AppStorage.dataStore(), PreferenceKeys.showMapOnUnlock, true)
        .toValueFlow()
        .toStateLiveData()
    var mode: UiMode = HomeMode
        private set
    var lock: LockState = Connecting

    var isNavigating = false

    val overviewFlag = MutableStateFlow<Boolean?>(false)
    private val _overviewFlag = MutableStateFlow(false)
    private var userLocked = false
    var pendingResult: Any? = null

    init {
        uiState.value = UiState(mode, lock, MapState.CENTERED, false)
        val flowable = bikeStateRepository.observeLockState()
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = e_2.I(flowable, LockEventHandler(this))
        track(disposable, null)
    }

    /**
     * Navigation takes priority over the lock state. For example, an unlocked bike that is
     * navigating gives NAVIGATION, not MapMode.
     */
    fun currentMode(): UiMode = when {
        isNavigating -> UiMode.NAVIGATION(lock)
        lock == Unlocked -> MapMode
        else -> HomeMode
    }

    fun setMapState(state: MapState) {
        uiState.value = uiState.value.copy(mapState = state)
    }

    fun setMode(newMode: UiMode) {
        // The flow is updated before the analytics screen name and the mode field.
        uiState.value = uiState.value.copy(mode = newMode)
        when (newMode) {
            HomeMode -> TrackRegistry.setTrack(null, "screenview.home")
            MapMode -> TrackRegistry.setTrack(null, "screenview.ride_dashboard.map")
            is UiMode.DASHBOARD -> TrackRegistry.setTrack(null, "screenview.ride_dashboard.full")
            is UiMode.NAVIGATION -> TrackRegistry.setTrack(
                null, "screenview.ride_dashboard.turn_by_turn"
            )

            OverviewMode -> TrackRegistry.setTrack(
                null, "screenview.navigation.route_summary"
            )

            is UiMode.MILESTONE, is UiMode.LIVE_CHALLENGE -> {}
        }
        mode = newMode
    }

    fun setOverviewFlag(e: Boolean?) {
        // The flag changes only while a dashboard mode is active; otherwise the call is ignored.
        if (!mode.isDashboard) return
        overviewFlag.value = e
    }

    fun requestMode(
        newMode: UiMode, forceUserAccess: Boolean?
    ): Boolean {
        // A live challenge mode may be requested again even when it equals the current mode.
        if (!newMode.isSolneZo && newMode == mode) return false
        // Once the user lock is set, only a request with true gets through; null and false are
        // refused.
        if (userLocked && forceUserAccess.isFalseOrNull) return false
        // The current mode decides whether the switch is allowed.
        if (!mode.canTransitionTo(newMode)) {
            return false
        }
        // Null leaves the user lock as it is; true or false replaces it.
        if (forceUserAccess != null) {
            userLocked = forceUserAccess
        }
        setMode(newMode)
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        viewModelScope.launch(block = ModeChangeJob(this, newMode))
        return true
    }

    fun listen(): LiveData<UiState> = uiState.asLiveData()
}
