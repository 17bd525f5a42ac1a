/*
 * Shows a theft alert: a map fixed on the alert's location, a toolbar with a cross home button,
 * two buttons and a label with the time since the alert, refreshed every minute. The date and
 * optional location come in a Parcelable Args, read lazily on first use. getContainerConfig gives
 * the base navigation fragment the binding's map view, and configureMap sets up the map it
 * receives. onViewCreated then records the screen view, wires the toolbar and buttons, starts the
 * minute ticker through dateViewModel and applies system-bar insets.
 */
package bike.cowboy.app.features.theft_alerts

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import bike.cowboy.app.R
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.observableToLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.ScreenBinding
import app.jalbevik.ui.FindMyBikeViewModel
import app.fragment.ParcelableArgs
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import io.reactivex.rxjava3.core.Observable
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import livedata.LiveDataObservers as LiveDataObserver
import app.map.controls.MapListenerRegistry
import mappers.ElapsedTimeMapper
import com.google.android.gms.maps.GoogleMap
import navigation.map.BaseNavigationFragment
import app.state.StateObserver
import dalmero.AlertDateViewModel
import dalmero.TheftAlertBinder
import dalmero.TheftAlertClickListener
import dalmero.TheftAlertDateBinder
import dalmero.TheftAlertFragmentArgsProvider
import dalmero.TheftAlertLazyFactory
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.model.TrackRegistry
import app.cache2.FragmentBindingDelegate

class TheftAlertFragment : BaseNavigationFragment(R.layout.theft_alert_screen) {
    /**
     * Built on first access by TheftAlertFragmentArgsProvider; configureMap and onViewCreated both
     * read it.
     */
    private val args: Args by lazy(TheftAlertFragmentArgsProvider(this))
    /**
     * The view binding comes from the delegate with TheftAlertBinder.
     */
    val binding: ScreenBinding by FragmentBindingDelegate.viewBinding(this, TheftAlertBinder)

    // Resolved against this fragment's store, falling back to the fragment's default factory.
    val viewModel: FindMyBikeViewModel by run {
        val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(FindMyBikeViewModel::class, { viewModelOwner.value.viewModelStore }, {
            val owner: ViewModelStoreOwner = viewModelOwner.value
            val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }, {
            val owner: ViewModelStoreOwner = viewModelOwner.value
            val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        })
    }
    /**
     * Built the same way as viewModel but as a separate instance; it is the view model that turns
     * the elapsed-time Observable into LiveData.
     */
    val dateViewModel: AlertDateViewModel by run {
        val dateViewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(AlertDateViewModel::class, { dateViewModelOwner.value.viewModelStore }, {
            val owner: ViewModelStoreOwner = dateViewModelOwner.value
            val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }, {
            val owner: ViewModelStoreOwner = dateViewModelOwner.value
            val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        })
    }
    /**
     * Each is built on first access by TheftAlertLazyFactory, which gets this fragment and a
     * different integer selector.
     */
    val stateLazy = lazy(TheftAlertLazyFactory(this, 2))
    val toolbarLazy = lazy(TheftAlertLazyFactory(this, 0))
    val zoneLazy = lazy(TheftAlertLazyFactory(this, 1))

    /**
     * This reads binding, so it is only valid once the fragment's view exists.
     */
    override fun getContainerConfig(): BaseNavigationFragment.MapContainerConfig {
        val mapView = binding.mapView
        return BaseNavigationFragment.MapContainerConfig(mapView)
    }

    /**
     * With no position, the map keeps its default camera and gestures.
     */
    override fun configureMap(map: GoogleMap, listenerRegistry: MapListenerRegistry) {
        val position = args.position
        if (position == null) {
            return
        }
        // With gestures off, the user cannot pan or zoom away from the alert position. moveCamera
        // jumps without animation and changes only the target, not the zoom.
        map.uiSettings.setAllGesturesEnabled(false)
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(position.latitude, position.longitude)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackRegistry.setTrack(this, "screenview.theft_alert")
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            activity = requireActivity()
        )
        // Both buttons use the same listener class and differ only by the integer passed with the
        // fragment.
        binding.actionButton.setOnClickListener(TheftAlertClickListener(this, 0))
        binding.bottomButton.setOnClickListener(TheftAlertClickListener(this, 1))
        val alertDateViewModel = dateViewModel
        val alertDate = args.alertDate
        // Ticks once a minute so the time since the alert stays current.
        val observable = Observable.interval(0L, 1L, TimeUnit.MINUTES)
            .map(ElapsedTimeMapper(alertDate, 27))
        val liveData = alertDateViewModel.observableToLiveData(observable)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment instance is kept. TheftAlertDateBinder gets an empty StateObserver array and
        // this fragment.
        LiveDataObserver.observe(liveData, viewLifecycleOwner, TheftAlertDateBinder(emptyArray<StateObserver>(), this))
        // The toolbar gets a top margin for the status bar and the bottom button a margin for the
        // navigation bar, so neither sits under the system bars.
        binding.toolbar.applySystemBarInsets(
            BarType.STATUS_BAR,
            InsetMode.MARGIN
        )
        binding.bottomButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
    }

    /**
     * alertDate is required, and position may be null, in which case configureMap leaves the map
     * untouched.
     */
    data class Args(
        val alertDate: ZonedDateTime,
        val position: Location?
    ) : ParcelableArgs {
        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The date is written as a Serializable and then the location as a Parcelable.
         * createFromParcel reads them back in this same order, so both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val args = this
            parcel.writeSerializable(args.alertDate)
            parcel.writeParcelable(args.position, flags)
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                val args = Args(
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readParcelable<Location>(Args::class.java.getClassLoader())
                )
                return args
            }

            override fun newArray(size: Int): Array<Args?> {
                // The array starts with every slot null, as the Parcelable.Creator contract
                // expects.
                return arrayOfNulls<Args>(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }
    }
}
