/*
 * Shows one onboarding carousel step, whose CarouselStep comes from a parcelable Args in the
 * fragment arguments. When the view is created, it observes the result of loadFirst with a
 * CarouselItemBinder and pushes the bottom container clear of the navigation bar. Every
 * collaborator is built lazily, so nothing is created until first use.
 */
package bike.cowboy.app.features.onboarding.setup.carousel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentCarourselItemBinding
import app.bike.details.BikeSettingsViewModel
import viewbinding.viewBinding
import app.onboarding.carousel.CarouselItemBinder
import app.companion.AutoUnlockViewModel as CarouselLiveSource
import app.onboarding.carousel.CarouselItemHolder
import app.onboarding.carousel.CarouselSetupLambda
import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import app.ui.insurance.ActivationPresenter
import carousel.CarouselStep
import app.crash.ui.CrashDetectionViewModel
import account.settings.DashboardViewModel
import app.fragment.ParcelableArgs as FragmentArgs
import kotlinx.parcelize.Parcelize
import app.map.render.LeaderboardViewModel
import livedata.observeState as observeData
import app.strava.StravaViewModel
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class CarouselItemFragment : Fragment(R.layout.cby_fragment_caroursel_item) {

    internal val binding by viewBinding(CbyFragmentCarourselItemBinding::bind)
    private val step by lazy { args.step }
    internal val stepViewModel by viewModels<BikeSettingsViewModel>()
    internal val onboardingViewModel by viewModels<CrashDetectionViewModel>()
    private val carouselViewModel by viewModels<DashboardViewModel>()
    internal val navigationViewModel by viewModels<CarouselLiveSource>()
    internal val progressViewModel by viewModels<LeaderboardViewModel>()
    internal val settingsViewModel by viewModels<StravaViewModel>()

    // Read lazily from the fragment's arguments bundle
    internal val args: Args by lazy {
        // The arguments must hold an Args under the key "args". Without arguments requireArguments
        // throws, and a missing entry fails on the non-null assertion.
        requireArguments().getParcelable<Args>("args")!!
    }
    /**
     * This is a Lazy object, not a delegated property, so callers read itemHolder.value. The same
     * holds for carouselHost, dialogManager, snickersPresenter and videoPlayerObserver, while
     * analytics is delegated.
     */
    internal val itemHolder = lazy { CarouselSetupLambda(this, 0).invoke() as CarouselItemHolder }
    internal val analytics by lazy { CarouselSetupLambda(this, 6).invoke() as ActivationPresenter }
    internal val carouselHost = lazy(CarouselSetupLambda(this, 1))
    internal val dialogManager = lazy { CarouselSetupLambda(this, 2).invoke() as DialogManager }
    internal val snickersPresenter = lazy { CarouselSetupLambda(this, 7).invoke() as SnickersPresenter }
    internal val videoPlayerObserver = lazy(PlayerConfigProvider(this))

    /**
     * Being Parcelable lets the chosen step be stored in the arguments bundle, so it is read back
     * when the fragment is recreated.
     */
    @Parcelize
    data class Args(val step: CarouselStep) : FragmentArgs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the view, not the fragment, so the
        // binder receives no updates after the view is destroyed.
        carouselViewModel.loadFirst().observeData(viewLifecycleOwner, CarouselItemBinder(arrayOf(), this))
        // The inset is applied as a margin on the bottom container only, keeping it above the
        // navigation bar.
        binding.bottomContainer.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
    }
}
