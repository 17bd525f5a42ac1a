/*
 * Builds one settings section of the main screen from a single view binding. Each row is wrapped
 * in a cell object, and its click handler is attached as the property is initialised. The second
 * init block then subscribes to several view-model streams, and each subscription updates the
 * visibility, text or images of particular rows and pushes its state into statusSink. Kotlin runs
 * property initialisers and init blocks in textual order, so the first init runs before any row
 * exists, every row exists before the subscriptions are made, and cells is filled last.
 */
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
import app.jalbevik.ui.FindMyBikeViewModel
import app.jalbevik.ui.RenderLambda
import app.integrations.ConnectedRideStatus
import app.integrations.TheftStatus
import app.smartlock2.BooleanToAvailability
import app.smartlock2.SmartLockDialog
import app.smartlock2.SmartLockViewModel
import app.beldeno.SnickersPresenter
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
import io.reactivex.rxjava3.functions.Function
import app.dispatch3.SettingsRowAction as CellClickAction
import app.ui.kit.Coordinator
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import datastore.capitalize
import datastore.isTrue
import app.ui.binding.MainScreenBinding2
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import java.util.Optional
import kotlinx.coroutines.flow.combine
import livedata.observeState as observeWith
import ui.view.toStateLiveData as asStateLiveData
import ui.view.rootContext as context
import androidx.lifecycle.LiveData
import app.bike.details.BikeSettingsViewModel as TradeInViewModel

/**
 * All streams are observed with the same owner. When lifecycleOwner is a Fragment, its
 * viewLifecycleOwner is used instead, so observers stop with the fragment's view rather than with
 * the fragment itself. theftAlertViewModel is the aliased BikeSettingsViewModel and feeds two
 * different rows.
 */
class BikeLockSection(
    val binding: MainScreenBinding2,
    lifecycleOwner: LifecycleOwner,
    resolver: ApiErrorHandler,
    dialogInstanciator: DialogManager,
    instanciator: SnickersPresenter,
    bikeViewModel: ResetStatusViewModel,
    crashDetectionViewModel: CrashDetectionViewModel,
    userViewModel: DashboardViewModel,
    autoUnlockViewModel: AutoUnlockViewModel,
    autoLockViewModel: PricingViewModel,
    speedModeViewModel: LiveDataHolder,
    theftAlertViewModel: TradeInViewModel,
    smartLockViewModel: SmartLockViewModel,
    theftViewModel: FindMyBikeViewModel,
) {

    /**
     * Every observer first renders the incoming State here. When that State carries data, it then
     * renders State.Success(Any()), so after any data arrives the renderer's last state is a
     * success whatever the payload was.
     */
    val statusSink = CellListRenderer(binding.context)

    /**
     * Because of textual initialisation order, this block runs before lockToggle and the other
     * rows are created. The cast is unchecked: generic types are erased, so a stream of another
     * element type fails only where a value is read. No reference to the binder is kept in this
     * class.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        BikeBinder(binding.panel, lifecycleOwner, bikeViewModel.statusData as LiveData<State<BikeRenderer>>)
    }

    /**
     * The row's minimum height is 80 dp, converted to pixels. Its label and value text are filled
     * later by the user-state observer.
     */
    val lockToggle: StatefulView = StatefulView(binding.listItemBinding).also { cell ->
        cell.binding.rootLayout.setMinHeight(Conversions.dpToPx(80))
        cell.setOnClickListener(CellClickAction(cell, 5))
    }
    /**
     * The badge images in this footer are set by the stolen-status observer, and the footer root's
     * click handler is attached near the end of the second init.
     */
    val footerHolder: FooterHolder = FooterHolder(binding.footerBinding)
    /**
     * The section title row is built on the first read of value, which happens when cells is
     * built.
     */
    val sectionsLazy: Lazy<SectionCoordinator> = lazy { SectionCoordinator(binding.footerText) }
    /**
     * The toggle state comes from theftAlertViewModel.listen(). The feature status comes from the
     * bike stream mapped through BikeMapper.THEFT_ALERTS, and distinctUntilChanged drops repeated
     * equal values. showPayment receives this section while it is still being constructed, so
     * cells is not yet assigned at that point. The row's visibility is set by the observer of that
     * same mapped stream.
     */
    val speedModeToggle: ActivationCell = binding.progressView.let { view ->
        @Suppress("UNCHECKED_CAST")
        ActivationCell(
            binding = view,
            lifecycleOwner = lifecycleOwner,
            activityResolver = resolver,
            snickersInstanciator = instanciator,
            toggleable = theftAlertViewModel,
            liveData = theftAlertViewModel.listen() as LiveData<State<Boolean>>,
            featureStatusLiveData = theftAlertViewModel.toLiveData(
                BikeStreams.observeBikes()
                    .map(BikeMapper.THEFT_ALERTS)
                    .distinctUntilChanged()
            ) as LiveData<State<ConnectedRideStatus>>,
            extraRes = 2131952320,
            onLabelRes = 2131952169,
            offLabelRes = 2131952169,
            showPayment = ConnectSubscriptionFromDetails(this),
        )
    }
    /**
     * The row starts hidden. Only the smart-lock observer changes it, and it sets the opposite of
     * the smart-lock row's visibility, so the two are never shown together.
     */
    val autoLockToggle: AutoLockCoordinator =
        AutoLockCoordinator(
            instanciator,
            lifecycleOwner,
            dialogInstanciator,
            autoLockViewModel,
            binding.divider
        ).apply { isVisible = false }
    /**
     * This row's visibility is driven by the auto-unlock feature stream observed in the second
     * init.
     */
    val autoUnlockToggle: AutoUnlockCell =
        AutoUnlockCell(
            lifecycleOwner,
            dialogInstanciator,
            resolver,
            binding.contentView,
            instanciator,
            autoUnlockViewModel
        )
    /**
     * This row's visibility is driven by listenSmartLockFeature() in the second init.
     */
    val smartLockToggle: SmartLockDialog =
        SmartLockDialog(
            lifecycleOwner,
            dialogInstanciator,
            resolver,
            binding.captionText,
            instanciator,
            smartLockViewModel
        )
    /**
     * This row's icon, tint, click handler, arrow and value text are set by the crash-detection
     * observer. Both crash-detection observers also set its visibility.
     */
    val theftAlertToggle: StatefulView = StatefulView(binding.statusView)
    /**
     * The only use of this coordinator in this class is its place in cells.
     */
    private val speedModeCoordinator =
        SpeedModeDialog(
            instanciator,
            dialogInstanciator,
            lifecycleOwner,
            speedModeViewModel,
            binding.buttonBar
        )
    /**
     * The value text shows the bike nickname from bikeViewModel.statusData.
     */
    val batteryToggle: StatefulView = StatefulView(binding.detailText).also { cell ->
        cell.setOnClickListener(BikeNicknameNavigation(cell))
    }
    /**
     * No observer in this class changes this row after construction.
     */
    val sectionThree: StatefulView = StatefulView(binding.titleView).also { cell ->
        cell.setOnClickListener(CellClickAction(cell, 4))
    }
    /**
     * Only this field's root visibility is changed here: it acts as the header of the subscription
     * rows.
     */
    val nicknameField = SectionCoordinator(binding.subtitleView)
    /**
     * sectionFour through sectionSeven are the subscription rows. Their visibility, labels and
     * values come from the user-state observer.
     */
    val sectionFour: StatefulView = StatefulView(binding.bannerView).also { cell ->
        cell.setOnClickListener(TheftSubscriptionNavigation(cell))
    }
    val sectionFive: StatefulView = StatefulView(binding.actionRow).also { cell ->
        cell.setOnClickListener(CareSubscriptionNavigation(cell))
    }
    val sectionSix: StatefulView = StatefulView(binding.badgeView).also { cell ->
        cell.setOnClickListener(ConnectSubscriptionNavigation(cell))
    }
    val sectionSeven: StatefulView = StatefulView(binding.chipView).also { cell ->
        cell.setOnClickListener(WarrantySubscriptionNavigation(cell))
    }

    /**
     * The property has no initialiser, so the language requires it to be assigned exactly once
     * before the second init block ends.
     */
    val cells: List<Coordinator>

    init {
        // The flag is captured by the lambda below and makes sure the nested listen() observer is
        // registered at most once. Without it, every emission with an available payload would add
        // another observer on the same lifecycle.
        var crashDetectionEnabledObserved = false
        crashDetectionViewModel.observeCrashDetection()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    // The payload is cast without a check, so data of another type throws
                    // ClassCastException inside the observer.
                    val payload = data as ConnectedRideStatus
                    theftAlertToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    val status = payload.value
                    // The status "locked" shows a specific drawable and hides the arrow. Any other
                    // value clears the image, since resource id 0 clears an ImageView, and shows
                    // the arrow. For example, "locked" gives an icon and no arrow, and "unlocked"
                    // gives no icon and an arrow.
                    theftAlertToggle.binding.contentImageView.setImageResource(
                        if (status == "locked") 2131231250
                        else 0
                    )
                    theftAlertToggle.setContentVisible(true)
                    // The tint is a theme attribute resolved against the binding's context, so it
                    // follows the current theme.
                    theftAlertToggle.setContentTint(ContextHelpers.themeColor(2130968973, binding.context))
                    // A new listener replaces the old one on each emission, so a click always
                    // carries the latest payload.
                    theftAlertToggle.setOnClickListener(SafetyNavigation(payload, this))
                    theftAlertToggle.setArrowVisible(status != "locked")

                    // The nested subscription starts only once the payload reports the feature as
                    // available. Emissions before that leave the value text untouched.
                    if (ConnectedRideStatus.isAvailable(payload) && !crashDetectionEnabledObserved) {
                        crashDetectionEnabledObserved = true
                        crashDetectionViewModel.listen()
                            .observeWith(
                                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
                            ) { enabledState ->
                                val crashDetectionEnabled = enabledState.tryGetData()
                                if (crashDetectionEnabled != null) {
                                    // A non-null Boolean picks one of two string resources. A null
                                    // value keeps whatever text was shown before.
                                    theftAlertToggle.setValueRes(
                                        if (crashDetectionEnabled as Boolean) 2131952390
                                        else 2131952384
                                    )
                                }
                            }
                    }
                }
            }

        // The inner combine merges the stolen flow with the settings model, with RenderLambda(0)
        // as its transform. The outer combine pairs that result with the stolen flow again and
        // keeps only the inner result. Under kotlinx combine, nothing is emitted until every
        // source has emitted at least once, and after that any source emission re-emits.
        combine(
            combine(TheftStatusRepository.observeStolen(), FindMyBikeViewModel.createSettingsModel(), RenderLambda(0)),
            TheftStatusRepository.observeStolen()
        ) { isStolenOptional, _ ->
            isStolenOptional
        }
            .asStateLiveData()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                val data = state.tryGetData()
                if (data != null) {
                    // An empty Optional gives a null status. The safe call then passes null to
                    // isTrue, so the badge icon never needs a status object.
                    val theftStatus = (data as Optional<*>).orElse(null) as TheftStatus?
                    val isFindMyBikeMinimised = theftStatus?.isFindMyBikeMinimised.isTrue()
                    val footer = footerHolder.binding
                    // The badge image is reloaded on every emission, choosing between two
                    // drawables by the footer context's night mode.
                    footer.badgeImage.load(if (ContextHelpers.isNightMode(footer.context)) 2131230940 else 2131230941)
                    // The minimised flag chooses between two icon drawables.
                    footer.badgeIcon.load(if (isFindMyBikeMinimised) 2131231253 else 2131231252)
                }
            }

        bikeViewModel.statusData
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                val data = state.tryGetData()
                if (data != null) {
                    // Only the nickname is read from the bike renderer. A non-null emission always
                    // overwrites the previous value text.
                    batteryToggle.setValueText((data as BikeRenderer).nickname())
                }
            }

        // Pipeline: bikes are mapped to a Boolean by AutoUnlockFeatureMapper, repeated equal
        // values are dropped, and BooleanToAvailability turns the Boolean into a
        // ConnectedRideStatus. The cast on the Function only makes the Rx types line up and checks
        // nothing at runtime.
        autoUnlockViewModel.toLiveData(
            BikeStreams.observeBikes()
                .map(AutoUnlockFeatureMapper)
                .distinctUntilChanged()
                .map(BooleanToAvailability.INSTANCE as Function<Boolean, ConnectedRideStatus>)
        )
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    autoUnlockToggle.isVisible = ConnectedRideStatus.isVisible(payload)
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
                    // This line and the one above use the same payload, so exactly one of the
                    // smart-lock and auto-lock rows is visible after each emission.
                    autoLockToggle.isVisible = !ConnectedRideStatus.isVisible(payload)
                    statusSink.render(State.Success(Any()))
                }
            }

        // This second subscription to observeCrashDetection() also sets theftAlertToggle's
        // visibility from the same payload as the first observer in this block.
        crashDetectionViewModel.observeCrashDetection()
            .observeWith(
                if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
            ) { state ->
                statusSink.render(state)
                val data = state.tryGetData()
                if (data != null) {
                    val payload = data as ConnectedRideStatus
                    theftAlertToggle.isVisible = ConnectedRideStatus.isVisible(payload)
                    statusSink.render(State.Success(Any()))
                }
            }

        // This is the same mapped stream that feeds the toggle's feature status. Here it decides
        // whether that row is shown.
        theftAlertViewModel.toLiveData(
            BikeStreams.observeBikes()
                .map(BikeMapper.THEFT_ALERTS)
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
                    // The label is the first name plus the last name's first character and a dot.
                    // First name "A" with last name "Bc" gives "A B.". A null last name gives just
                    // "A". An empty last name gives "A ." because firstOrNull returns null. A null
                    // first name becomes "", so "Bc" alone gives " B.".
                    val firstName = profile.firstName.orEmpty()
                    val lastName = profile.lastName
                        ?.let { lastName ->
                            "$firstName ${lastName.firstOrNull() ?: ""}."
                        }
                        ?: firstName
                    // The label gets the short name built above, and the value gets
                    // getProfileName().
                    lockToggle.setLabelText(lastName)
                    lockToggle.setValueText(payload.getProfileName())

                    // Set avatar image, with the initials as a bitmap fallback.
                    val bitmap = TextDrawable(binding.context, payload.initial)
                        .toBitmap(Conversions.dpToPx(50), Conversions.dpToPx(50))
                    // The fallback bitmap is the initials drawn at 50 dp square. The request asks
                    // for a 50 dp avatar asset, crops it to a circle and hands both the result and
                    // the fallback to AvatarTarget. The second size call on the builder replaces
                    // the first.
                    binding.context.imageLoader.enqueue(
                        ImageRequest.Builder(binding.context)
                            .data(AssetUrls.buildAssetUrl(AssetReference.AvatarAsset(Conversions.dpToPx(50))))
                            .transformations(CircleCropTransformation())
                            .size(Conversions.dpToPx(50))
                            .size(AssetReference.AvatarAsset(Conversions.dpToPx(50)).size)
                            .target(AvatarTarget(this, bitmap, this, bitmap, this))
                            .build()
                    )

                    // Set insurance status.
                    val insuranceRenderer = payload.insuranceRenderer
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

                    // The theft row is shown when there is a theft subscription or when the
                    // renderer has details. Whether details exist also picks the value string and
                    // the text colour attribute.
                    sectionFour.isVisible =
                        insurance.theftSubscription != null || insuranceRenderer.hasDetails()
                    sectionFour.setLabelText(insuranceRenderer.secondaryText.orEmpty())
                    sectionFour.setValueRes(
                        if (insuranceRenderer.hasDetails()) 2131952288
                        else 2131952466
                    )
                    sectionFour.setValueTextColor(
                        if (insuranceRenderer.hasDetails()) 2130968973
                        else 2130968957
                    )

                    // The connect row's value is the subscription's translated status,
                    // capitalised. With no subscription it uses the same fallback string as the
                    // other subscription rows, and iconResourceFor then receives a null status.
                    sectionSix.isVisible =
                        insurance.connectPlan != null || insurance.connectSubscription != null
                    sectionSix.setLabelText(insuranceRenderer.tertiaryText.orEmpty())
                    sectionSix.setValueText(
                        insurance.connectSubscription
                            ?.translatedStatus?.capitalize()
                            ?: binding.context.getString(2131952466)
                    )
                    sectionSix.setValueTextColor(
                        InsuranceRenderer.iconResourceFor(insurance.connectSubscription?.status)
                    )

                    val maintenanceSubscription = insurance.maintenanceSubscription
                    // The maintenance row follows the same pattern, with its label taken from
                    // quaternaryText.
                    sectionFive.isVisible =
                        insurance.maintenancePlan != null || insurance.maintenanceSubscription != null
                    sectionFive.setLabelText(insuranceRenderer.quaternaryText.orEmpty())
                    sectionFive.setValueText(
                        maintenanceSubscription
                            ?.translatedStatus?.capitalize()
                            ?: binding.context.getString(2131952466)
                    )
                    sectionFive.setValueTextColor(
                        InsuranceRenderer.iconResourceFor(maintenanceSubscription?.status)
                    )

                    val warrantyExtensionSubscription = insurance.warrantyExtensionSubscription
                    // The warranty-extension row follows the same pattern, with its label taken
                    // from primaryText.
                    sectionSeven.isVisible =
                        insurance.warrantyExtensionPlan != null || insurance.warrantyExtensionSubscription != null
                    sectionSeven.setLabelText(insuranceRenderer.primaryText.orEmpty())
                    sectionSeven.setValueText(
                        warrantyExtensionSubscription
                            ?.translatedStatus?.capitalize()
                            ?: binding.context.getString(2131952466)
                    )
                    sectionSeven.setValueTextColor(
                        InsuranceRenderer.iconResourceFor(warrantyExtensionSubscription?.status)
                    )

                    // The final success render comes after all rows are updated, so the renderer
                    // only reports success once the whole profile payload has been applied.
                    statusSink.render(State.Success(Any()))
                }
            }

        // The footer root gets its click handler once, during construction, and it is not replaced
        // by any observer.
        binding.footerBinding
            .rootView
            .setOnClickListener(ActionClickListener(this, 9))

        // One success render is issued after every observer is registered, whether or not any
        // stream has delivered data yet.
        statusSink.render(State.Success(Any()))

        // cells is assigned last, after every property initialiser has run. Reading
        // sectionsLazy.value here builds the section title row before construction ends. The list
        // order differs from declaration order: sectionSix and
        // sectionSeven come before sectionFive.
        cells = listOf<Coordinator>(
            lockToggle,
            sectionsLazy.value,
            autoUnlockToggle,
            smartLockToggle,
            autoLockToggle,
            speedModeToggle,
            theftAlertToggle,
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
