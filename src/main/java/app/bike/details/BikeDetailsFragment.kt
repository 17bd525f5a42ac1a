/*
 * Builds the bike details screen. When the view is created, it records a screen-view track,
 * connects a BikeLockSection and a ShopSection to the fragment's binding and fragment-scoped view
 * models, and observes referral state for the view's lifetime. Three helpers (dialog manager, API
 * error handler and presenter) are created lazily and resolved only when the lock section is
 * built. The flags carried in Args decide whether the scroll view is moved to the accessories
 * header, the referral panel, or both.
 */
package app.bike.details

import account.settings.DashboardViewModel
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import app.cache2.FragmentBindingDelegate
import app.companion.AutoUnlockViewModel
import app.errorhandler.ApiErrorHandler
import app.crash.ui.CrashDetectionViewModel
import livedata.LiveDataObservers as LiveDataObserver
import app.jalbevik.ui.FindMyBikeViewModel
import app.model.TrackRegistry
import app.shop.AccessoriesType
import app.shop.ShopSection
import app.shop.ShopViewModel
import app.smartlock2.SmartLockViewModel
import app.speedmode.LiveDataHolder
import app.ui.autolock.PricingViewModel
import app.bike.details.BikeSettingsViewModel as TradeInViewModel
import app.ui.rows.ColoredText
import bike.reset.ResetStatusViewModel
import app.ui.binding.MainScreenBinding2 as FragmentRailTab2Binding
import app.dialog3.DialogManager
import kotlin.jvm.internal.Ref
import app.state.StateObserver
import app.beldeno.SnickersPresenter
import ui.view.ScrollToFocusRunnable
import app.fragment.ParcelableArgs

class BikeDetailsFragment : Fragment(R.layout.fragment_rail_tab_2) {
    /**
     * Arguments are read from the fragment on first access, which in the code here happens only
     * inside onViewCreated, after the fragment is attached.
     */
    private val args: Args by lazy(FragmentArgsExtractor(this))
    val binding: FragmentRailTab2Binding by FragmentBindingDelegate.viewBinding(this, BikeDetailsBindingFactory)

    /**
     * Each property delegated to viewModels() is scoped to this fragment and created on first
     * access, which here happens when onViewCreated hands it to a section.
     */
    private val accessoriesViewModel: ShopViewModel by viewModels()

    private val servicesViewModel: FindMyBikeViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    val lazyDialogManager = lazy(BikeDetailsProviderLambda(this, 0)) as Lazy<DialogManager>

    @Suppress("UNCHECKED_CAST")
    val lazyApiErrorHandler = lazy(BikeDetailsProviderLambda(this, 1)) as Lazy<ApiErrorHandler>

    @Suppress("UNCHECKED_CAST")
    val lazySnickersPresenter = lazy(BikeDetailsProviderLambda(this, 2)) as Lazy<SnickersPresenter>

    val settingsViewModel: ResetStatusViewModel by viewModels()
    val referralViewModel: DashboardViewModel by viewModels()
    val pricingViewModel: PricingViewModel by viewModels()
    val financeViewModel: LiveDataHolder by viewModels()
    val tradeInViewModel: TradeInViewModel by viewModels()
    val insuranceViewModel: AutoUnlockViewModel by viewModels()
    val warrantyViewModel: CrashDetectionViewModel by viewModels()
    val testRideViewModel: SmartLockViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TrackRegistry.setTrack(this, "screenview.settings")

        // Helpers and view models are passed by keyword, so the parameter name, not the field
        // name, decides each role. For example, warrantyViewModel fills crashDetectionViewModel
        // and servicesViewModel fills theftViewModel.
        val bikeLockSection = BikeLockSection(
            binding,
            viewLifecycleOwner,
            resolver = lazyApiErrorHandler.value,
            dialogInstanciator = lazyDialogManager.value,
            instanciator = lazySnickersPresenter.value,
            bikeViewModel = settingsViewModel,
            crashDetectionViewModel = warrantyViewModel,
            userViewModel = referralViewModel,
            autoUnlockViewModel = insuranceViewModel,
            autoLockViewModel = pricingViewModel,
            speedModeViewModel = financeViewModel,
            theftAlertViewModel = tradeInViewModel,
            smartLockViewModel = testRideViewModel,
            theftViewModel = servicesViewModel
        )
        // Texts and labels are applied by resource id only after the section exists, then
        // statusSink is given the section's cells.
        bikeLockSection.sectionsLazy.value.bindColoredText(ColoredText(2131952138))
        bikeLockSection.nicknameField.bindColoredText(ColoredText(2131952168))
        bikeLockSection.theftAlertToggle.setLabelRes(2131952685)
        bikeLockSection.batteryToggle.setLabelRes(2131952137)
        bikeLockSection.sectionThree.setLabelRes(2131952121)
        bikeLockSection.statusSink.setCoordinators(bikeLockSection.cells)

        // Built for the accessories type and attached to headerBinding, the same view later used
        // as the accessories scroll target. The instance is not kept in a field.
        ShopSection(
            this,
            AccessoriesType.ACCESSORIES,
            accessoriesViewModel,
            binding.headerBinding
        )

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed rather than
        // when the fragment is. This observer is registered whatever the arguments.
        LiveDataObserver.observe(
            referralViewModel.state,
            viewLifecycleOwner,
            ReferralStateHandler(emptyArray<StateObserver>(), this)
        )

        // Scroll to the accessories section once the view is laid out
        if (args.scrollAccessories) {
            // A zero delay still queues the runnable on the view's message queue, so it runs after
            // this method returns instead of inline.
            val scrollView = binding.scrollView
            val target = binding.headerBinding.root
            val scrollViewRef = Ref.ObjectRef<View?>()
            scrollViewRef.element = scrollView
            scrollView.postDelayed(ScrollToFocusRunnable(scrollViewRef, scrollView, target), 0L)
        }
        // Scroll to the referral section once the view is laid out
        if (args.scrollReferral) {
            // When both flags are set, this runnable is queued after the accessories one and runs
            // second. loadFirst() is observed only in this branch.
            val scrollView = binding.scrollView
            val target = binding.panel.root
            val scrollViewRef = Ref.ObjectRef<View?>()
            scrollViewRef.element = scrollView
            scrollView.postDelayed(ScrollToFocusRunnable(scrollViewRef, scrollView, target), 0L)
            LiveDataObserver.observe(
                referralViewModel.loadFirst(),
                viewLifecycleOwner,
                ReferralClickHandler(emptyArray<StateObserver>(), this)
            )
        }
    }

    data class Args(
        val scrollAccessories: Boolean = false,
        val scrollReferral: Boolean = false
    ) : ParcelableArgs {
        /**
         * No file descriptors are written, so the contents mask is 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Each Boolean is written as an Int, 1 for true and 0 for false, in a fixed order that
         * createFromParcel must read back in the same order. For example, (true, false) writes 1
         * then 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (this.scrollAccessories) 1 else 0)
            out.writeInt(if (this.scrollReferral) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                // Reads in write order, and any nonzero Int counts as true. So the sequence 1, 0
                // restores scrollAccessories = true and scrollReferral = false.
                override fun createFromParcel(parcel: Parcel): Args =
                    Args(parcel.readInt() != 0, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}
