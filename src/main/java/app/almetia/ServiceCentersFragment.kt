/*
 * Hosts a map of service centers with a bottom sheet and a list, and plugs map setup, back
 * handling and toolbar insets into a navigation base fragment. The base fragment gets the map
 * container from getContainerConfig. Through configureMap it passes in a GoogleMap, which this
 * class pads and then hands, together with the binding, both view models and the state handler, to
 * ServiceCenterMapScreen. The state handler switches between the progress card, the list and the
 * error card, and routes API errors through a dialog manager. Back presses are consumed while the
 * bottom sheet is not collapsed.
 */
package app.almetia

import com.google.android.gms.maps.GoogleMap

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import app.errorhandler.ApiErrorHandler
import app.dialog3.DialogManager
import app.location.LocationViewModel
import app.map.controls.MapListenerRegistry
import app.model.TrackRegistry
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import viewbinding.viewBinding
import app.errorhandling.ErrorHandler
import delegates.fragmentLazy
import ui.visibility.ViewVisibilityDelegate
import navigation.map.BaseNavigationFragment
import navigation.map.BaseNavigationFragment.MapContainerConfig

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.sentry.vendor.Conversions

import app.state.StateHandler

import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

/** Экран партнёров — карта сервисных центров. */
class ServiceCentersFragment : BaseNavigationFragment(2131558718),
    BackInterceptor {

    /**
     * The shared binder throws if a required view is missing, so reading binding can fail that way
     * the first time it is built.
     */
    private val binding by viewBinding(ServiceCentersBinder.BINDER)

    private val viewModel by viewModels<ServiceCentersViewModel>()
    private val locationViewModel by viewModels<LocationViewModel>()

    private val dialogManager by fragmentLazy {
        DialogManager(this)
    }

    /**
     * Creating this reads views from binding, so it must not be first accessed before the
     * fragment's view exists. It shares dialogManager with the API error handler.
     */
    private val adapter by fragmentLazy {
        StateHandler(
            ViewVisibilityDelegate(
                loadingView = binding.progressCard,
                contentView = binding.recyclerView,
                errorView = binding.errorCard,
            ),
            ErrorHandler(
                ApiErrorHandler(
                    fragment = this@ServiceCentersFragment,
                    dialogInstanciator = dialogManager,
                ),
            ),
        )
    }

    /**
     * Returning true consumes the back press. In any sheet state other than collapsed,
     * updateSheetState is called and the press stops here. Only a collapsed sheet lets back go on
     * to normal navigation.
     */
    override fun interceptBack(): Boolean {
        if (binding.bottomSheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
            binding.bottomSheet.updateSheetState()
            return true
        }
        return false
    }

    /**
     * Конфигурация карты для ServiceCentersFragment.
     */
    override fun getContainerConfig(): MapContainerConfig {
        return MapContainerConfig(
            mapContainer = binding.mapView,
            isActive = true
        )
    }


    /**
     * Callback для дополнительной настройки карты.
     *
     * Содержит:
     * - Настройка padding с учётом высоты списка и нижнего системного отступа
     * - Показ FAB на нижней панели
     * - Создание ServiceCenterMapScreen
     */
    override fun configureMap(map: GoogleMap, listeners: MapListenerRegistry) {
        // When the view is null or not attached, rootWindowInsets is null and the bottom inset
        // falls back to 0.
        val rootInsets = view?.rootWindowInsets
        val bottomInset = rootInsets?.systemWindowInsetBottom ?: 0

        val dp64 = Conversions.dpToPx(64)
        val dp80 = Conversions.dpToPx(80)
        // The list height is read at this moment, so it is 0 if the list has not been laid out.
        // The bottom padding is Conversions.dpToPx(64) plus the list height and inset. For example, a 300 px
        // list and a 48 px inset give Conversions.dpToPx(64) + 348.
        val listHeight = binding.recyclerView.height + bottomInset
        // GoogleMap.setPadding takes left, top, right, bottom in pixels. That gives 64 dp left, 80
        // dp top, 80 dp right, and 64 dp plus list height and inset at the bottom.
        map.setPadding(dp64, dp80, Conversions.dpToPx(80), Conversions.dpToPx(64) + listHeight);

        binding.bottomSheet.setBackFabVisible(true);

        // The created object is not stored here. It receives everything it uses, including the
        // view lifecycle owner and the listener registry.
        ServiceCenterMapScreen(
            binding,
            requireContext(),
            map,
            listeners,
            viewLifecycleOwner,
            locationViewModel,
            viewModel,
            adapter,
        );
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The base setup runs first. Then the screen track is recorded and the toolbar gets a
        // cross home button with an empty title. Finally, status-bar and navigation-bar insets are
        // applied as margins to the toolbar and the list.
        super.onViewCreated(view, savedInstanceState);
        "screenview.partners_map".also { TrackRegistry.setTrack(this, it) };
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            requireActivity(),
        ).setNavigationIcon(2131231055);
        binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, mode = InsetMode.MARGIN);
        binding.recyclerView.applySystemBarInsets(BarType.NAVIGATION_BAR, mode = InsetMode.MARGIN);
    }
}
