/*
 * Shows a guide screen that points toward the bike using the device's rotation-vector sensor. Four
 * state sources are turned into LiveData tied to the view lifecycle, and each is handed to its own
 * observer: stolen status, the guide view model's state, a once-per-second ticker, and the pairing
 * connection state. The sensor listener is registered only between onResume and onPause, and only
 * when the sensor exists. The view is also laid out against the system bars.
 */
package app.jalbevik.state

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewbinding.viewBinding
import livedata.LiveDataObservers as LiveDataObserver
import app.jalbevik.ui.ArcDirection
import app.jalbevik.ui.FindMyBikeViewModel
import app.jalbevik.ui.ThrottledFlow as TickerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import app.location.LocationViewModel
import app.cybenia.ConnectionStatusFilter
import app.cybenia.PairingViewModel
import app.mapping.GuideMeViewModel
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import kotlinx.coroutines.rx3.asFlow
import app.theft.ResetStatusOnError
import app.theft.StatusMapper
import app.theft.TheftStatusRepository
import bike.cowboy.app.databinding.CbyFragmentGuideMeBinding
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.toLiveData
import bike.reset.ResetStatusViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import location.LocationPermissionManager
import io.sentry.util.ContextHelpers
import java.util.concurrent.TimeUnit
import app.state.StateObserver
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.getRootContext
import ui.view.toStateLiveData

/**
 * The layout resource id passed to the Fragment constructor is the view that the viewBinding
 * delegate binds.
 */
class GuideMeFragment : Fragment(2131558694) {
    companion object

    val binding: CbyFragmentGuideMeBinding by viewBinding(CbyFragmentGuideMeBinding::bind)
    val guideViewModel: FindMyBikeViewModel by activityViewModels()
    private val sessionViewModel: PairingViewModel by activityViewModels()
    /**
     * These are held as Lazy values rather than delegated, so each view model is created only when
     * its value is first read.
     */
    val pairingViewModel = viewModels<GuideMeViewModel>()
    val bikeViewModel = activityViewModels<ResetStatusViewModel>()
    val statsViewModel = activityViewModels<LocationViewModel>()
    /**
     * Reading this pulls in rotationSensor and sensorManager, which call requireContext. It must
     * therefore first be read while the fragment is attached. onViewCreated and onResume are its
     * first readers.
     */
    private val hasRotationSensor: Boolean by lazy { rotationSensor != null }

    val windowDisplay by lazy { requireActivity().windowManager.defaultDisplay }
    private val systemBarController by lazy { ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", requireActivity()) }
    val screenSizeLazy = lazy { DeferredValueProvider(this, 3)() as LocationPermissionManager }
    val sensorManager by lazy { requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val rotationSensor: Sensor? by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }
    private val orientationListener = CompassListener(this)

    override fun onPause() {
        super.onPause()
        // Pairing removal here with registration in onResume means the listener receives rotation
        // events only while the fragment is resumed.
        if (hasRotationSensor) sensorManager.unregisterListener(orientationListener)
    }
    override fun onResume() {
        super.onResume()
        if (hasRotationSensor) sensorManager.registerListener(orientationListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        // Stolen-state values reach ShowMeButtonBinder only when they differ from the previous
        // value.
        val theftStatus = TheftStatusRepository.stolenSubject.asFlow().distinctUntilChanged().toStateLiveData()
        LiveDataObserver.observe(theftStatus, viewLifecycleOwner, ShowMeButtonBinder(arrayOf<StateObserver>(), this))
        binding.showMeMyBikeButton.setTextRes(2131952839)

        LiveDataObserver.observe(guideViewModel.stateLiveData, viewLifecycleOwner, UnitStateObserver(arrayOf<StateObserver>(binding.showMeMyBikeButton)))

        // Ticks once per second, starting immediately
        val ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS).concatMapSingle { StatusMapper.alarmMapper.apply(it) as Single<Int> }.doOnError(ResetStatusOnError.instance)
        // concatMapSingle runs each tick through alarmMapper one at a time and waits for every
        // Single before taking the next tick. An error first triggers ResetStatusOnError and is
        // then swallowed by catch, which ends the flow instead of failing its collector.
        @Suppress("UNCHECKED_CAST")
        val tickerState = (TickerFlow(ticks.asFlow().catch { }) as Flow<Boolean>).distinctUntilChanged().toStateLiveData()
        // Because of the deduplication, MeButtonVisibilityUpdater runs only when the Boolean
        // flips, not on every tick.
        LiveDataObserver.observe(tickerState, viewLifecycleOwner, MeButtonVisibilityUpdater(arrayOf<StateObserver>(), this))

        val session = sessionViewModel
        // Each connection state is mapped through ConnectionStatusFilter.connected and
        // deduplicated again, so repeated mapped values do not re-notify ConnectionStateHandler.
        val connectionStates = session.repository.observeDistinctStates().map(ConnectionStatusFilter.connected).distinctUntilChanged()
        val connectionState = session.toLiveData(connectionStates)
        LiveDataObserver.observe(connectionState, viewLifecycleOwner, ConnectionStateHandler(arrayOf<StateObserver>(), this))

        // Insets become margins: the toolbar clears the status bar, and the button and bottom
        // content clear the navigation bar.
        binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
        binding.toolbar.setBackgroundColor(ContextHelpers.themeColor(2130968984, binding.getRootContext()))
        systemBarController.tintIcons(ContextHelpers.themeColor(2130968890, binding.getRootContext()), false)

        binding.showMeMyBikeButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        binding.bottomContent.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        // Without a heading sensor no direction can be shown
        if (!hasRotationSensor) binding.guideMeView.direction = ArcDirection.UNKNOWN
    }
}
