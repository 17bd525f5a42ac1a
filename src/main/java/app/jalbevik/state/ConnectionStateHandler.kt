/*
 * Reacts to connection states by switching the guide screen between two modes. While connected, it
 * polls the bike's signal strength and recolors the screen from it. While disconnected, it shows
 * the bike's last position and the phone's own location for guidance. Every state first goes to
 * the given observers, and only states carrying Boolean data change the screen. The running poll
 * is kept in pollDisposable, which each connected state replaces and each disconnected state
 * clears, so at most one poll per handler is active.
 */
package app.jalbevik.state

import android.animation.ValueAnimator
import android.location.Location
import android.text.format.DateUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.compose.MultiCaseLambda
import app.core2.AppHolder
import app.mapping.ValueMapper
import app.model.SignalStrength
import app.model.TrackRegistry
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.ActionErrorConsumer
import bike.cowboy.coreui.ActionLoadingConsumer
import bike.cowboy.coreui.ActionSuccessConsumer
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.sync.BikeStreams
import datastore.ErrorLogger
import datastore.NextHandler
import datastore.percentProgress
import datastore.toEpochMillis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import livedata.observeState
import mappers.ElapsedTimeMapper
import app.state.StateObserver
import app.uart.BleServiceLocator
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import ui.view.getRootContext

class ConnectionStateHandler(private val observers: Array<StateObserver>, private val fragment: GuideMeFragment) : (State<*>) -> Unit {

    /**
     * Subscription of the current signal-strength poll, or null when none runs. It is disposed
     * before a new poll starts and on disconnect.
     */
    private var pollDisposable: Disposable? = null

    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }

        state.tryGetData<Boolean>()?.let { isConnected ->
            val signalStrengthRanges = Ranges()
            val guideMeView = fragment.binding.guideMeView
            val rotationAnimator: ValueAnimator = guideMeView.rotationAnimator

            if (!isConnected) {
                rotationAnimator.start()
            } else {
                guideMeView.transitionAnimator.cancel()
                rotationAnimator.cancel()
            }

            // Each registered tracking listener receives one event per state, named after the new
            // connection direction.
            if (isConnected) {
                for (listener in TrackRegistry.listeners) {
                    listener.track("event.find_my_bike.connection")
                }
            } else {
                for (listener in TrackRegistry.listeners) {
                    listener.track("event.find_my_bike.disconnection")
                }
            }

            if (isConnected) {
                DeferredValueProvider(fragment, 0)
                TrackRegistry.setTrack(fragment, "screenview.find_my_bike.signal_strength")

                val viewModel: ReactiveViewModel = fragment.pairingViewModel.value
                // The bike's signal strength is read every 500 ms.
                val ticker = Observable.interval(500L, TimeUnit.MILLISECONDS)
                val bikeConnection = BleServiceLocator().bleClient.value
                // concatMapSingle waits for each connect() to finish before handling the next
                // tick, so slow reads delay later ones instead of overlapping.
                val observable = ticker.concatMapSingle { bikeConnection.connect() }
                // LATEST keeps only the newest reading when downstream lags. Readings are then
                // clamped, grouped three at a time and averaged, so one value comes out per three
                // readings: with 500 ms ticks, that is at least 1.5 s between updates.
                val flowable = observable.toFlowable(BackpressureStrategy.LATEST)
                    .map(ValueMapper.CLAMP)
                    .buffer(3)
                    .map(ValueMapper.AVERAGE)
                val mutableLiveData = MutableLiveData<State<Any>>()
                // Results are delivered on the main thread and mirrored into mutableLiveData:
                // loading on subscribe, success for each value and error on failure. The screen
                // reads them from there.
                val stateFlowable = flowable.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ActionLoadingConsumer(mutableLiveData))
                    .doOnNext(ActionSuccessConsumer(mutableLiveData))
                    .doOnError(ActionErrorConsumer(mutableLiveData))
                // Disposing the old poll first keeps repeated connected states from stacking
                // pollers.
                pollDisposable?.dispose()
                // subscribeOn moves the subscription to the computation scheduler, while observeOn
                // above still delivers results on the main thread.
                val disposable = stateFlowable.subscribeOn(Schedulers.computation()).subscribe(NextHandler(null, 0), ErrorLogger.LOG_ERROR_0)
                pollDisposable = disposable
                viewModel.track(disposable, null)

                val signalObservers = arrayOf<StateObserver>()
                // Each averaged reading arrives here as a State, and only Int data updates the
                // screen.
                observeState(mutableLiveData, fragment.viewLifecycleOwner) { signalState: State<*> ->
                    signalObservers.forEach { it.onState(signalState) }

                    signalState.tryGetData<Int>()?.let { signalStrengthDb ->
                        val signalStrengthPercent = percentProgress(signalStrengthDb, -90, -55) / 100f

                        // percentProgress is given -90 and -55 as its bounds, and its result is
                        // divided by 100 before the view receives it.
                        fragment.binding.signalStrengthView.signalStrengthInPercent = signalStrengthPercent

                        val themeProvider = getRootContext(fragment.binding)

                        // Bands are tested in order: below -90 first, then Ranges.NARROW, then
                        // Ranges.WIDE, so a value in both ranges takes the NARROW branch. The
                        // color has no WIDE case, so WIDE values share the color of everything
                        // else.
                        val colorAttributeId = when {
                            signalStrengthDb < -90 -> 2130968856
                            signalStrengthDb in Ranges.NARROW -> 2130968889
                            else -> 2130968873
                        }

                        val signalStrengthColor = io.sentry.util.ContextHelpers.themeColor(colorAttributeId, themeProvider)

                        // Stronger bands give a more opaque background: 0.25, 0.5, 0.75, then 1
                        // for values in none of the tested bands. For example, -95 is below -90
                        // and gets 0.25.
                        val backgroundColorAlpha = when {
                            signalStrengthDb < -90 -> 0.25f
                            signalStrengthDb in Ranges.NARROW -> 0.5f
                            signalStrengthDb in Ranges.WIDE -> 0.75f
                            else -> 1f
                        }

                        val colorWithAlpha = io.sentry.vendor.Conversions.withAlpha(backgroundColorAlpha, signalStrengthColor)

                        // Both system bars get the translucent color, while backgroundNight gets
                        // the opaque color with the band's alpha set on the view itself.
                        fragment.requireActivity().window.navigationBarColor = colorWithAlpha
                        fragment.requireActivity().window.statusBarColor = colorWithAlpha

                        fragment.binding.backgroundNight.setBackgroundColor(signalStrengthColor)
                        fragment.binding.backgroundNight.alpha = backgroundColorAlpha

                        // In every band the outer shape stays much fainter than the background,
                        // ranging from 0.05 up to 0.4.
                        val outerShapeAlpha = when {
                            signalStrengthDb < -90 -> 0.05f
                            signalStrengthDb in Ranges.NARROW -> 0.1f
                            signalStrengthDb in Ranges.WIDE -> 0.2f
                            else -> 0.4f
                        }

                        fragment.binding.signalStrengthView.setOuterShapeAlpha(outerShapeAlpha)

                        // The text and the tracked level follow the same four bands, in the same
                        // order, as the background alpha.
                        fragment.binding.signalStrengthTextView.text = AppHolder.context.getString(
                            when {
                                signalStrengthDb < -90 -> 2131952847
                                signalStrengthDb in Ranges.NARROW -> 2131952848
                                signalStrengthDb in Ranges.WIDE -> 2131952850
                                else -> 2131952851
                            }
                        )

                        val signalStrengthLevel = when {
                            signalStrengthDb < -90 -> SignalStrength.WEAK
                            signalStrengthDb in Ranges.NARROW -> SignalStrength.MEDIUM
                            signalStrengthDb in Ranges.WIDE -> SignalStrength.GOOD
                            else -> SignalStrength.EXCELLENT
                        }

                        // Sends one tracking event per listener for each averaged reading,
                        // carrying the level's label.
                        for (listener in TrackRegistry.listeners) {
                            listener.track("event.find_my_bike. signal_strength.update", "strength" to signalStrengthLevel.label)
                        }
                    }
                }
            } else {
                // Leaving the connected mode stops polling, so no signal readings arrive while
                // guiding by position.
                pollDisposable?.dispose()
                pollDisposable = null
                // The bars fall back to a single theme color with no alpha applied.
                val defaultColor = io.sentry.util.ContextHelpers.themeColor(2130968861, getRootContext(fragment.binding))

                fragment.requireActivity().window.navigationBarColor = defaultColor
                fragment.requireActivity().window.statusBarColor = defaultColor

                // The phone's location is only observed once the callback registered on
                // screenSizeLazy runs; case 1 of DeferredValueProvider then feeds
                // guideMeView.currentPosition.
                fragment.screenSizeLazy.value.addCallback { DeferredValueProvider(fragment, 1)() }

                // BikePositionLookup supplies the bike position that observeDistinctBy compares
                // states by.
                val positionData = fragment.bikeViewModel.value.observeDistinctBy(BikePositionLookup)
                val positionObservers = arrayOf<StateObserver>()
                observeState(positionData, fragment.viewLifecycleOwner) { positionState: State<*> ->
                    positionObservers.forEach { it.onState(positionState) }

                    positionState.tryGetData<BikeRenderer>()?.let { renderer ->
                        val position = renderer.position
                        // A renderer without a position changes nothing, so the previous target,
                        // address and time stay on screen.
                        if (position != null) {
                            val targetView = fragment.binding.guideMeView
                            // Only latitude and longitude are copied, and the provider string just
                            // labels the Location.
                            val location = Location("Bike")
                            val bikePosition = position.position
                            location.latitude = bikePosition.coordinates.latitude
                            location.longitude = bikePosition.coordinates.longitude
                            targetView.bikePosition = location
                            fragment.binding.address.text = position.getDisplayAddress()
                            val timeTextView = fragment.binding.timeTextView
                            val context = getRootContext(fragment.binding)
                            // The relative time since the position was created is lowercased with
                            // Locale.ROOT, so the casing does not depend on the device locale, and
                            // is then inserted into the string resource.
                            timeTextView.text = context.getString(
                                2131952844,
                                DateUtils.getRelativeTimeSpanString(bikePosition.createdAt.toEpochMillis()).toString().lowercase(Locale.ROOT)
                            )
                        }
                    }
                }

                val onDistance = MultiCaseLambda(fragment, signalStrengthRanges)
                // Distance changes reported by guideMeView are forwarded, together with the
                // direction, to MultiCaseLambda.
                fragment.binding.guideMeView.onDistanceToTargetChanged = { distance, direction -> onDistance(distance, direction) }
            }

            // In both modes exactly one of guideMeContainer and signalStrengthContainer is shown,
            // and backgroundNight is shown only while connected.
            fragment.binding.backgroundNight.isVisible = isConnected
            fragment.binding.guideMeContainer.isVisible = !isConnected
            fragment.binding.signalStrengthContainer.isGone = !isConnected
        }
    }
}
