package navigation.map

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import android.Manifest
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.dashboard5.PermissionViewModel as ComponentType
import app.map.controls.MapListenerRegistry
import bike.cowboy.coreui.observableToLiveData as asStateLiveData
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.RouteCalloutInfoFormat
import com.google.android.libraries.navigation.SupportNavigationFragment
import com.google.android.gms.common.internal.Preconditions
import io.sentry.util.ContextHelpers
import livedata.observeState
import permissions.PermissionStates
import app.state.StateObserver

/**
 * Абстрактный базовый фрагмент для навигации и связанных с картой операций.
 *
 * Этот класс предоставляет основную функциональность для инициализации и управления
 * Google Maps в рамках приложения. Он обрабатывает жизненный цикл фрагмента Google Maps,
 * настраивает настройки карты и управляет разрешениями на определение местоположения.
 *
 * Подклассы должны реализовать все абстрактные свойства/функции, чтобы
 * настроить конкретное поведение, специфичное для фрагмента.
 */
abstract class BaseNavigationFragment(contentLayoutId: Int) : Fragment(contentLayoutId), OnMapReadyCallback {

    /**
     * Настраивает поведение Google Maps после ее готовности.
     *
     * @param map Инициализированный экземпляр Google Map.
     * @param returnListeners Конфиграция событий.
     */
    abstract fun configureMap(map: GoogleMap, returnListeners: MapListenerRegistry)

    /**
     * Возвращает конфигурационный объект, который содержит `FragmentContainerView` для Google Map
     * и его текущий статус доступности. Эта конфигурация используется для упрощения
     * последующей идентификации и обработки фрагмента Google Maps.
     *
     * @return Объект MapContainerConfig, содержащий контейнер фрагмента и его статус активности.
     */
    abstract fun getContainerConfig(): MapContainerConfig

    /**
     * Вызывается, когда Google Map готов к использованию.
     *
     * @param map Объект GoogleMap, представляющий карту, которая теперь готова.
     */
    final override fun onMapReady(map: GoogleMap) {
        // The map callback can arrive after the fragment is detached, and requireActivity below
        // would then throw.
        if (!isAdded) return

        // стиль карты из raw-ресурса
        val activity = requireActivity()
        // Chooses one of two style resources based on ContextHelpers.isNightMode for the activity.
        val styleOptions = MapStyleOptions.loadRawResourceStyle(activity, if (ContextHelpers.isNightMode(requireActivity())) 2131886176 else 2131886175)
        // Each remote call wraps RemoteException in the unchecked RuntimeRemoteException, so a
        // failure escapes this callback and the remaining settings are not applied.
        try {
            map.setMapStyle(styleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.isBuildingsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val uiSettings = map.uiSettings
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // отключает переключатель уровней в зданиях
        val indoorSettings = map.uiSettings
        try {
            indoorSettings.isIndoorLevelPickerEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }


        with(map.uiSettings) {
            try {
                isCompassEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        with(map.uiSettings) {
            try {
                isMyLocationButtonEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Depends on the navigation fragment being the first child; otherwise the index or the
        // cast throws.
        getNavigationFragment().setCalloutInfoFormatOverride(
            RouteCalloutInfoFormat.DISTANCE
        )

        // Runs after the base settings, so a subclass can override them. Listeners are tied to the
        // view lifecycle.
        configureMap(map, MapListenerRegistry(viewLifecycleOwner, map))

        val permissionState = permissionViewModel.asStateLiveData(
            PermissionStates.observePermission(Manifest.permission.ACCESS_COARSE_LOCATION), null
        )
        val observers = arrayOf<StateObserver>()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the view model outlives it.
        permissionState.observeState(viewLifecycleOwner) { permission ->
            for (observer in observers) {
                observer.onState(permission)
            }
            // Only a state that carries data changes the map. The flag is true only when the
            // container is active and permission is granted. A non-Boolean value fails the cast.
            permission.tryGetData()?.let { isGranted ->
                val isActive = getContainerConfig().isActive && isGranted as Boolean
                try {
                    map.isMyLocationEnabled = isActive
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    /**
     * Возвращает SupportNavigationFragment, который является ведущим фрагментом навигации.
     * Этот фрагмент обрабатывает основной интерфейс навигации на основе Google и взаимодействия пользователя.
     * Функция извлекает первый фрагмент из менеджера дочерних фрагментов текущего фрагмента.
     *
     * @return основной SupportNavigationFragment, используемый в текущем контексте.
     */
    fun getNavigationFragment() =
        childFragmentManager.fragments[0] as SupportNavigationFragment

    /**
     * Вызывается для выполнения начальной настройки службы Google Maps.
     * Гарантирует, что сервис карт инициализирован для использования в контексте.
     *
     * @param savedInstanceState Если фрагмент воссоздается из предыдущего сохраненного
     * состояния, это пакет данных состояния. В противном случае `null`.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Runs under a lock on MapsInitializer's class object, so it never overlaps other code holding that
        // lock.
        synchronized(MapsInitializer::class.java) {
            Preconditions.checkNotNull(activity, "Context is null")
            MapsInitializer.initialize(activity)
        }
    }

    /**
     * Вызывается после того, как `View` фрагмента был создан. Этот метод добавляет
     * фрагмент навигации Google и конфигурирует его.
     *
     * @param view Сгенерированный фрагментом вид.
     * @param savedInstanceState Если фрагмент был воссоздан из предыдущего состояния,
     * `Bundle` содержит данные, сохраненные в этом состоянии, в противном случае `null`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = getContainerConfig()
        // Replacing keeps a single child in the container, which e later reads back as
        // fragments[0]. getMapAsync is registered here, before the transaction runs.
        childFragmentManager.commit {
            val navigation = SupportNavigationFragment.newInstance()
            replace(config.mapContainer.id, navigation)
            navigation.getMapAsync(this@BaseNavigationFragment)
            navigation.setRecenterButtonEnabled(false)
            navigation.setEtaCardEnabled(false)
            navigation.setSpeedLimitIconEnabled(false)
            navigation.setTripProgressBarEnabled(false)
            navigation.setHeaderEnabled(false)
            navigation.setTrafficIncidentCardsEnabled(true)
            navigation.setTrafficPromptsEnabled(true)
        }
    }

    /**
     * Scoped to the activity, so the permission state is shared with it and outlives this
     * fragment's view.
     */
    private val permissionViewModel: ComponentType by activityViewModels()


    /**
     * Класс, который хранит контейнер `FragmentContainerView`, используемый
     * для хранения фрагмента Google Maps, и его состояние.
     *
     * @property mapContainer Контейнер `FragmentContainerView`, который содержит фрагмент Google Maps.
     * @property isActive Логическое значение, обозначающее, активен ли контейнер.
     */
    class MapContainerConfig(val mapContainer: FragmentContainerView, val isActive: Boolean = false)
}
