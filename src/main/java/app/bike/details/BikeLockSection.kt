package app.bike.details

import account.settings.DashboardViewModel
import app.dashboard5.ActionClickListener
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.InsuranceRenderer
import app.auth.lambdas.UserRenderer
import app.companion.AutoUnlockCell
import app.companion.AutoUnlockFeatureMapper
import app.companion.AutoUnlockViewModel
import app.crash.ui.CrashDetectionViewModel
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.jalbevik.ui.JalbeVikViewModel
import app.integrations.ConnectedRideStatus
import app.integrations.TheftStatus
import app.smartlock2.SmartLockDialog
import app.smartlock2.SmartLockViewModel
import app.beldeno.BeldenoPresenter
import app.speedmode.LiveDataHolder
import app.speedmode.SpeedModeDialog
import app.theft.TheftStatusRepository
import app.ui.autolock.AutoLockCoordinator
import app.ui.autolock.PricingViewModel
import app.ui.insurance.ActivationCell
import app.ui.rows.CellListRenderer
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView
import app.ui.widgets.TextDrawable
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State
import bike.cowboy.coreui.toLiveData
import bike.reset.ResetStatusViewModel
import bike.sync.BikeStreams
import cellactions.CellClickAction
import cells.Cell
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import common.capitalize
import common.isTrue
import app.ui.binding.MainScreenBinding2
import io.sentry.util.c_2
import io.sentry.vendor.b_2
import java.util.Optional
import kotlinx.coroutines.flow.combine
import livedata.observeWith
import providers.SectionProvider
import strings.getString
import viewbinding.asStateLiveData
import viewbinding.context

class BikeLockSection(
    val binding: MainScreenBinding2,
    lifecycleOwner: LifecycleOwner,
    resolver: ApiErrorHandler,
    dialogInstanciator: DialogManager,
    instanciator: BeldenoPresenter,
    bikeViewModel: ResetStatusViewModel,
    crashDetectionViewModel: CrashDetectionViewModel,
    userViewModel: DashboardViewModel,
    autoUnlockViewModel: AutoUnlockViewModel,
    autoLockViewModel: PricingViewModel,
    speedModeViewModel: LiveDataHolder,
    dalmeRoViewModel: TradeInViewModel,
    smartLockViewModel: SmartLockViewModel,
    theftViewModel: JalbeVikViewModel,
) {

    val statusSink = CellListRenderer(binding.context)

    init {
        // Property initialisers and init blocks run in textual order, so this runs before
        // lockToggle and the other cells exist.
        BikeKeyRenderer(binding.keyBinding, lifecycleOwner, bikeViewModel.bikeState)
    }

    val lockToggle: StatefulView = StatefulView(binding.backButton).also { cell ->
        cell.binding.container.setMinHeight(b_2.v(80))
        // Click code 5 here and 4 on sectionThree pick which action CellClickAction runs for the
        // cell.
        cell.setOnClickListener(CellClickAction(cell, 5))
    }
    val footerHolder: FooterHolder = FooterHolder(binding.footerBinding)
    /**
     * The lazy defers SectionProvider until the first read of value, which happens when cells is
     * built.
     */
    val sectionsLazy: Lazy<SectionCoordinator> = lazy(SectionProvider(this, 7))
    val speedModeToggle: ActivationCell = binding.progressView.let { view ->
        ActivationCell(
            view = view,
            lifecycleOwner = lifecycleOwner,
            logger = resolver,
            bleLock = instanciator,
            viewModel = dalmeRoViewModel,
            statusLiveData = dalmeRoViewModel.listen(),
            urlLiveData = dalmeRoViewModel.toLiveData(
                BikeStreams.observeBikes()
                    .map(ReadResult)
                    .distinctUntilChanged()
            ),
            titleRes = 2131952320,
            enabledStringRes = 2131952169,
            disabledStringRes = 2131952169,
            lambda = CallbackHolder(this),
        )
    }
    val autoLockToggle: AutoLockCoordinator =
        AutoLockCoordinator(
            instanciator,
            lifecycleOwner,
            dialogInstanciator,
            autoLockViewModel,
            binding.subtitleView
        ).apply { isVisible = false }
    val autoUnlockToggle: AutoUnlockCell =
        AutoUnlockCell(
            lifecycleOwner,
            dialogInstanciator,
            resolver,
            binding.contentView,
            instanciator,
            autoUnlockViewModel
        )
    val smartLockToggle: SmartLockDialog =
        SmartLockDialog(
            lifecycleOwner,
            dialogInstanciator,
            resolver,
            binding.menuView,
            instanciator,
            smartLockViewModel
        )
    val dalmeRoToggle: StatefulView = StatefulView(binding.statusView)
    private val speedModeCoordinator =
        SpeedModeDialog(
            instanciator,
            dialogInstanciator,
            lifecycleOwner,
            speedModeViewModel,
            binding.buttonBar
        )
    val batteryToggle: StatefulView = StatefulView(binding.panel).also { cell ->
        cell.setOnClickListener(NicknameClickAction(cell))
    }
    val sectionThree: StatefulView = StatefulView(binding.titleView).also { cell ->
        cell.setOnClickListener(CellClickAction(cell, 4))
    }
    val nicknameField = SectionCoordinator(binding.captionText)
    val sectionFour: StatefulView = StatefulView(binding.bannerView).also { cell ->
        cell.setOnClickListener(TheftInsuranceClickAction(cell))
    }
    val sectionFive: StatefulView = StatefulView(binding.actionRow).also { cell ->
        cell.setOnClickListener(MaintenanceClickAction(cell))
    }
    val sectionSix: StatefulView = StatefulView(binding.badgeView).also { cell ->
        cell.setOnClickListener(ConnectClickAction(cell))
    }
    val sectionSeven: StatefulView = StatefulView(binding.chipView).also { cell ->
        cell.setOnClickListener(WarrantyClickAction(cell))
    }

    val cells: List<Cell>

    init {
        // For a Fragment, observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and do not pile up when the view is recreated. Every observer below uses the
        // same rule.
        crashDetectionViewModel.observeCrashDetection()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                // tryGetData() is null while loading or on error. The cell then keeps whatever it
                // last showed, and statusSink alone reflects the state.
                val data = state.tryGetData()
                if (data != null) {
                    // The cast throws ClassCastException if the stream ever carries something
                    // other than ConnectedRideStatus.
                    val payload = data as ConnectedRideStatus
                    dalmeRoToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    val status = payload.status
                    // Resource 0 clears the image, so any status other than "locked" shows no
                    // content icon.
                    dalmeRoToggle.binding.contentImageView.setImageResource(
                        if (status == "locked") 2131231250
                        else 0
                    )
                    dalmeRoToggle.isContentVisible = true
                    dalmeRoToggle.setContentTint(c_2.j(2130968973, binding.context))
                    dalmeRoToggle.setOnClickListener(FeatureClickAction(payload, this))
                    // The arrow is shown only when the status is not "locked", the opposite of the
                    // icon above.
                    dalmeRoToggle.isArrowVisible = status != "locked"

                    // The enabled/disabled value text is observed only once the feature is
                    // reported available.
                    if (ConnectedRideStatus.isAvailable(payload)) {
                        crashDetectionViewModel.listen()
                            .observeWith(
                                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
                            ) { enabledState ->
                                val crashDetectionEnabled = enabledState.tryGetData()
                                // A null value leaves the previous value text in place, not a
                                // default.
                                if (crashDetectionEnabled != null) {
                                    dalmeRoToggle.setValueRes(
                                        if (crashDetectionEnabled as Boolean) 2131952390
                                        else 2131952384
                                    )
                                }
                            }
                    }
                }
            }

        // The theft-mode flag is dropped and serves only to re-emit the stolen status when it
        // changes. combine emits nothing until both flows have emitted at least once.
        combine(
            TheftStatusRepository.observeStolen(),
            JalbeVikViewModel.observeTheftModeEnabled()
        ) { isStolenOptional, _ ->
            isStolenOptional
        }
            .asStateLiveData()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                val data = state.tryGetData()
                if (data != null) {
                    // An empty Optional becomes null, and isTrue() then treats a missing
                    // TheftStatus as not minimised.
                    val jalbeVik = (data as Optional<*>).orElse(null) as TheftStatus?
                    val isJalbeVikMinimised = jalbeVik?.isJalbeVikMinimised.isTrue()
                    val footer = footerHolder.binding
                    footer.bikeImage.load(if (c_2.v(footer.context)) 2131230940 else 2131230941)
                    footer.lockImage.load(if (isJalbeVikMinimised) 2131231253 else 2131231252)
                }
            }

        bikeViewModel.bikeState
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                val data = state.tryGetData()
                if (data != null) {
                    batteryToggle.setValueText((data as BikeRenderer).nickname())
                }
            }

        autoUnlockViewModel.toLiveData(
            BikeStreams.observeBikes()
                .map(AutoUnlockFeatureMapper)
                .distinctUntilChanged()
        )
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    autoUnlockToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    // The incoming state is rendered first so loading or error can show. After the
                    // cell is updated, a Success is rendered so the sink does not stay in that
                    // state. The other observers follow the same order.
                    statusSink.render(State.Success(Any()))
                }
            }

        smartLockViewModel.listenSmartLockFeature()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    smartLockToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    // Smart lock and auto lock are kept mutually exclusive, and exactly one of
                    // them is visible after each update. Auto lock starts hidden until this runs.
                    autoLockToggle.isVisible = !ConnectedRideStatus.isVisible(payload)
                    statusSink.render(State.Success(Any()))
                }
            }

        crashDetectionViewModel.observeCrashDetection()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    dalmeRoToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    statusSink.render(State.Success(Any()))
                }
            }

        dalmeRoViewModel.toLiveData(
            BikeStreams.observeBikes()
                .map(ReadResult)
                .distinctUntilChanged()
        )
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    speedModeToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    statusSink.render(State.Success(Any()))
                }
            }

        userViewModel.state
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as UserRenderer
                    // First name followed by the initial of the last name, when there is one.
                    val profile = payload.user.info
                    val firstName = profile.firstName.orEmpty()
                    // Example: "Ana" and "Smith" give "Ana S.". A null last name gives "Ana". An
                    // empty last name gives "Ana ." because firstOrNull() is null. A null first
                    // name with "Smith" gives " S.".
                    val lastName = profile.lastName
                        ?.let { lastName ->
                            "$firstName ${lastName.firstOrNull() ?: ""}."
                        }
                        ?: firstName
                    lockToggle.setLabelText(lastName)
                    lockToggle.setValueText(payload.getProfileName())

                    // Set avatar image, with the initials as a bitmap fallback.
                    val bitmap = TextDrawable(binding.context, payload.initial)
                        .toBitmap(b_2.v(50), b_2.v(50))
                    binding.context.imageLoader.enqueue(
                        ImageRequest.Builder(binding.context)
                            .data(AssetUrls.getAvatarImageUrl(AssetReference.Avatar(b_2.v(50))))
                            .transformations(CircleCropTransformation())
                            .size(b_2.v(50))
                            .f(AssetReference.Avatar(b_2.v(50)).size)
                            .target(AvatarTarget(this, bitmap, this, bitmap, this))
                            .build()
                    )

                    // Set insurance status.
                    val insuranceRenderer = payload.getInsuranceRenderer()
                    val insurance = insuranceRenderer.insurance
                    // The header is hidden when there is no plan or subscription at all.
                    nicknameField.binding.root.visibility =
                        if (insurance.theftSubscription == null
                            && !insuranceRenderer.hasDetails()
                            && insurance.connectPlan == null
                            && insurance.connectSubscription == null
                            && insurance.maintenancePlan == null
                            && insurance.maintenanceSubscription == null
                            && insurance.warrantyExtensionPlan == null
                            && insurance.warrantyExtensionSubscription == null
                        ) View.GONE
                        else View.VISIBLE

                    // This section's visibility, value text and colour all follow hasDetails(), so
                    // a theft subscription without details still shows the alternative text.
                    sectionFour.isVisible =
                        insurance.theftSubscription != null || insuranceRenderer.hasDetails()
                    sectionFour.setLabelText(insuranceRenderer.secondaryText)
                    sectionFour.setValueRes(
                        if (insuranceRenderer.hasDetails()) 2131952288
                        else 2131952466
                    )
                    sectionFour.setValueTextColor(
                        if (insuranceRenderer.hasDetails()) 2130968973
                        else 2130968957
                    )

                    sectionSix.isVisible =
                        insurance.connectPlan != null || insurance.connectSubscription != null
                    sectionSix.setLabelText(insuranceRenderer.tertiaryText)
                    // The fallback string is used when the subscription or its translatedStatus is
                    // null. The colour is still derived from a possibly null status.
                    sectionSix.setValueText(
                        insurance.connectSubscription
                            ?.translatedStatus?.capitalize()
                            ?: getString(2131952466)
                    )
                    sectionSix.setValueTextColor(
                        InsuranceRenderer.getStatus(insurance.connectSubscription?.status)
                    )

                    val maintenanceSubscription = insurance.maintenanceSubscription
                    // Shown when either the plan or the subscription exists. The value text,
                    // however, comes from the subscription alone.
                    sectionFive.isVisible =
                        insurance.maintenancePlan != null || insurance.maintenanceSubscription != null
                    sectionFive.setLabelText(insuranceRenderer.quaternaryText)
                    sectionFive.setValueText(
                        maintenanceSubscription
                            ?.translatedStatus?.capitalize()
                            ?: getString(2131952466)
                    )
                    sectionFive.setValueTextColor(
                        InsuranceRenderer.getStatus(maintenanceSubscription?.status)
                    )

                    val warrantyExtensionSubscription = insurance.warrantyExtensionSubscription
                    sectionSeven.isVisible =
                        insurance.warrantyExtensionPlan != null || insurance.warrantyExtensionSubscription != null
                    sectionSeven.setLabelText(insuranceRenderer.primaryText)
                    sectionSeven.setValueText(
                        warrantyExtensionSubscription
                            ?.translatedStatus?.capitalize()
                            ?: getString(2131952466)
                    )
                    sectionSeven.setValueTextColor(
                        InsuranceRenderer.getStatus(warrantyExtensionSubscription?.status)
                    )

                    statusSink.render(State.Success(Any()))
                }
            }

        // Footer clicks are handled by ActionClickListener with code 9, matching the numeric codes
        // given to the cell click actions above.
        binding.footerBinding
            .rootView
            .setOnClickListener(ActionClickListener(this, 9))

        // Renders Success once at construction so the list shows before any stream delivers data.
        statusSink.render(State.Success(Any()))

        // cells is assigned last, after every property initialiser has run. Reading
        // sectionsLazy.value here forces the SectionProvider initialiser, which receives this
        // before construction ends. The list order differs from declaration order: sectionSix and
        // sectionSeven come before sectionFive.
        cells = listOf<Cell>(
            lockToggle,
            sectionsLazy.value,
            autoUnlockToggle,
            smartLockToggle,
            autoLockToggle,
            speedModeToggle,
            dalmeRoToggle,
            speedModeCoordinator,
            batteryToggle,
            sectionThree,
            nicknameField,
            sectionFour,
            sectionSix,
            sectionSeven,
            sectionFive,
        )
    }
}
