/*
 * Runs the screen shown after a crash is detected: a countdown, then a "location sent", lock or
 * status view, and a sheet where the rider reports how severe the crash was. onCreate draws a
 * crash passed in the arguments right away. It then feeds one LiveData from two sources: a live
 * stream built on CrashStatusHub's status subject and a one-time fetch of the current crash. The
 * public methods updateCountdown, showStatus and showSeverity draw the screen from a CrashUiModel
 * or severity. The first two decide which views are visible only through setScreenState, which
 * keeps the current ScreenState in one field. A back press is answered with a confirmation dialog.
 */
package bike.cowboy.app.features.safety.crash

import bike.cowboy.coreui.observableToLiveData
import bike.cowboy.coreui.completableToLiveData
import app.places.ActionDispatcher as CompletionAction
import app.model.TrackRegistry as Analytics
import android.app.Activity
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.lambdas.UserRenderer
import androidx.recyclerview.widget.RecyclerView
import app.fragment.ParcelableArgs as ActivityArgs
import bike.cowboy.api.requests.ReactionRequest
import bike.cowboy.app.shared.views.slidetoact.SlideToActView
import bike.cowboy.business.models.Position
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import bike.cowboy.coreui.views.wheel.ProgressWheelView
import bindings.ActionButtonsBinding
import app.ui.binding.CardBinding
import bindings.CrashActivityBinding
import si.ConfigHolder as SlideListener
import clicks.ActivityClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.libraries.navigation.internal.kd.A_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.contacts.CallbackHolder as ContactsViewModel
import app.crash.detection.CrashSubjectForwarder
import app.crash.detection.CrashStatusHub
import crashdetection.CrashSeverity
import app.crash.detection.CrashStreamMapper
import app.safety.Crash2
import app.crash.ui.CrashActivityProvider as ActivityLazyInitializer
import app.crash.ui.ArgsProvider as ArgsInitializer
import app.crash.ui.CrashStateMapper
import app.crash.ui.NavigationObserver as CrashModelObserver
import app.crash.ui.CrashSheetPresenter
import app.crash.ui.CrashUiModel
import crashui.CrashViewModel
import app.crash.ui.MenuObserver as DashboardObserver
import crashui.MajorAcceptClickListener
import app.crash.ui.FollowUpObserver as ReactionObserver
import app.crash.ui.ScreenState
import app.crash.ui.CrashClickListener as SeverityClickListener
import crashui.SheetClickListener
import account.settings.DashboardViewModel
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import datastore.isTrue
import app.format.DateTimeText as DateFormats
import handlers.PresenterCallback
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import app.ui.binding2.CellBinding
import listeners.DialogButtonListener
import livedata.observeState
import bike.reset.ResetStatusViewModel
import app.util.BleScanner
import app.autounlock.HelpActivity
import app.state.StateHandler
import app.state.StateObserver
import account.UserRepository
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import bike.cowboy.app.R.string as StringResources
import app.navigation2.ToolbarController
import app.keyevent.ViewFinder
import java.util.Locale
import java.util.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import bike.cowboy.api.models.safety.Crash

class CrashActivity : HelpActivity(), BackInterceptor {

    // Inflates the layout and binds every required view, failing with the id of the first missing one
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The root is inflated without a parent and without attaching it, and is cast to
        // ConstraintLayout when the binding is built, so the layout's root must stay that type.
        val activity: Activity = this
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(2131558640, null, false)

        // Returning Nothing lets this sit on the right of each elvis, so every local below is
        // non-null. The message uses the resource name, not the raw id.
        fun missingView(parent: View, id: Int): Nothing {
            val resourceName = parent.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val lockImageView = ViewFinder.findChildViewById(2131362016, view) as ImageView?
            ?: missingView(view, 2131362016)
        val bottomSheet = ViewFinder.findChildViewById(2131362037, view) as BottomSheetView?
            ?: missingView(view, 2131362037)
        // The sheet container is found first because the five lookups after it search inside it,
        // not inside the root. Moving those views out of it would make them fail.
        val severitySheetView = ViewFinder.findChildViewById<View>(2131362040, view)
            ?: missingView(view, 2131362040)
        val sheetSubtitle = ViewFinder.findChildViewById(2131362042, severitySheetView) as MaterialTextView?
            ?: missingView(severitySheetView, 2131362042)
        val sheetAcceptButton = ViewFinder.findChildViewById(2131362044, severitySheetView) as Button?
            ?: missingView(severitySheetView, 2131362044)
        val sheetCancelButton = ViewFinder.findChildViewById(2131362045, severitySheetView) as Button?
            ?: missingView(severitySheetView, 2131362045)
        val sheetTitle = ViewFinder.findChildViewById(2131362046, severitySheetView) as MaterialTextView?
            ?: missingView(severitySheetView, 2131362046)
        val sheetRecycler = ViewFinder.findChildViewById(2131362082, severitySheetView) as RecyclerView?
            ?: missingView(severitySheetView, 2131362082)
        val severitySheet = ActionButtonsBinding(
            severitySheetView as ConstraintLayout,
            sheetSubtitle,
            sheetAcceptButton,
            sheetCancelButton,
            sheetTitle,
            sheetRecycler,
        )
        val statusLayout = ViewFinder.findChildViewById(2131362066, view) as LinearLayout?
            ?: missingView(view, 2131362066)
        val contentGroup = ViewFinder.findChildViewById(2131362466, view) as Group?
            ?: missingView(view, 2131362466)
        val statusTextView = ViewFinder.findChildViewById(2131362543, view) as MaterialTextView?
            ?: missingView(view, 2131362543)
        val headerView = ViewFinder.findChildViewById<View>(2131362680, view)
            ?: missingView(view, 2131362680)
        val headerCell = CellBinding.bind(headerView)
        val stateImageView = ViewFinder.findChildViewById(2131362886, view) as ImageView?
            ?: missingView(view, 2131362886)
        val lockLayout = ViewFinder.findChildViewById(2131362889, view) as FrameLayout?
            ?: missingView(view, 2131362889)
        val confirmCrashButton = ViewFinder.findChildViewById(2131362927, view) as MaterialButton?
            ?: missingView(view, 2131362927)
        val whatsHappeningButton = ViewFinder.findChildViewById(2131363331, view) as MaterialButton?
            ?: missingView(view, 2131363331)
        val imOkButton = ViewFinder.findChildViewById(2131363365, view) as MaterialButton?
            ?: missingView(view, 2131363365)
        val positionTextView = ViewFinder.findChildViewById(2131363448, view) as TextView?
            ?: missingView(view, 2131363448)
        val actionButton = ViewFinder.findChildViewById(2131363471, view) as Button?
            ?: missingView(view, 2131363471)
        val loadingAnimation = ViewFinder.findChildViewById(2131363486, view) as LottieAnimationView?
            ?: missingView(view, 2131363486)
        // As with the sheet, the card's children are searched within cardView only.
        val cardView = ViewFinder.findChildViewById<View>(2131363896, view)
            ?: missingView(view, 2131363896)
        val ratingView = ViewFinder.findChildViewById(2131363492, cardView) as ProgressWheelView?
            ?: missingView(cardView, 2131363492)
        ViewFinder.findChildViewById(2131363641, cardView) as TextView?
            ?: missingView(cardView, 2131363641)
        val iconView = ViewFinder.findChildViewById(2131363708, cardView) as SlideToActView?
            ?: missingView(cardView, 2131363708)
        ViewFinder.findChildViewById(2131363720, cardView) as BeldenoContainer?
            ?: missingView(cardView, 2131363720)
        val labelView = ViewFinder.findChildViewById(2131363897, cardView) as TextView?
            ?: missingView(cardView, 2131363897)
        val card = CardBinding(cardView as ConstraintLayout, ratingView, iconView, labelView, 2)
        val titleTextView = ViewFinder.findChildViewById(2131363902, view) as MaterialTextView?
            ?: missingView(view, 2131363902)
        val toolbar = ViewFinder.findChildViewById(2131363908, view) as MaterialToolbar?
            ?: missingView(view, 2131363908)
        val activityBinding = CrashActivityBinding(
            view as ConstraintLayout,
            lockImageView,
            bottomSheet,
            severitySheet,
            statusLayout,
            contentGroup,
            statusTextView,
            headerCell,
            stateImageView,
            lockLayout,
            confirmCrashButton,
            whatsHappeningButton,
            imOkButton,
            positionTextView,
            actionButton,
            loadingAnimation,
            card,
            titleTextView,
            toolbar,
        )
        // Content is installed inside the lazy block, so the first read of binding both inflates
        // and attaches the layout. onCreate makes that first read through the toolbar.
        ActivityHelpers.setContentBinding(activity, activityBinding)
        activityBinding
    }
    private val args by lazy(ArgsInitializer(this))
    private val crashViewModel: DashboardViewModel by viewModels()
    val reportViewModel: CrashViewModel by viewModels()
    val resetViewModel: ResetStatusViewModel by viewModels()
    /**
     * These lazies share one initializer class and differ only by the number passed. Each use site
     * casts the value to the type it needs.
     */
    val dialogManager by lazy(ActivityLazyInitializer(this, 1))
    val notificationManager by lazy(ActivityLazyInitializer(this, 3))
    private val sheetPresenter by lazy(ActivityLazyInitializer(this, 0))
    val contactsViewModel: ContactsViewModel by viewModels()

    /**
     * Starting at LOADING means the first setScreenState call with any other state counts as a
     * change.
     */
    private var state = ScreenState.LOADING
    internal val severityStateHandler by lazy(ActivityLazyInitializer(this, 2))
    private val timerStateHandler by lazy(ActivityLazyInitializer(this, 4))

    /**
     * A new dialog is built on every back press. Returning true in every case reports the press as
     * handled, so only the dialog's buttons act on it.
     */
    override fun interceptBack(): Boolean {
        val manager = dialogManager as DialogManager
        val dialog = MaterialDialog(this)
        dialog.positiveButton(A_2.k(StringResources.cby_common_ok, dialog, null, 6, 2131952686))
        dialog.negativeButton(2131952408, click = DialogButtonListener(this, 26))
        manager.showDefault(dialog)

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows a cross as the home button with an empty title.
        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", this)

        val dashboardData = crashViewModel.loadFirst()
        // The dashboard observer gets an empty handler array, so no StateHandler receives this
        // data.
        val dashboardHandlers = arrayOf<StateObserver>()
        (dashboardData as LiveData<State<UserRenderer>>).observeState(this, DashboardObserver(dashboardHandlers, this))

        // Crash passed in the activity arguments
        val previousCrash: Crash2? = (args as Args).crash
        // When the arguments carry a crash, the timer handler gets a Success and the countdown is
        // drawn at once, before either network source has answered.
        if (previousCrash != null) {
            val latestCrash = CrashUiModel(previousCrash)
            (timerStateHandler as StateHandler).onStateChanged(State.Success(latestCrash))
            updateCountdown(latestCrash)
        }

        (binding.card.ratingView as ProgressWheelView).setSecondaryProgressToFull(false)
        (binding.card.ratingView as ProgressWheelView).setProgress(100.0f, false)

        val viewModel = reportViewModel
        // Both sources below write into this single LiveData, so whichever emits last decides the
        // state that observers see.
        val crashData = MutableLiveData<State<Any>>()
        // mapOptional drops empty Optionals. switchMap then moves to the stream for the newest
        // crash and disposes the previous one, so only the latest crash is followed.
        val updates = CrashStatusHub.statusSubject.toObservable()
            .mapOptional<Crash2>(CrashStreamMapper.optionalPassThrough as Function<Optional<*>, Optional<out Crash2>>)
            .switchMap(CrashStreamMapper.crashObservableMapper as Function<Crash2, Observable<Crash2>>)
        val updatesWhileCountdownRunning = updates.map(CrashStateMapper.DEFAULT_MAPPER as Function<Crash2, CrashUiModel>)
        viewModel.observableToLiveData(updatesWhileCountdownRunning, crashData)
        // Each fetched crash is handed to CrashSubjectForwarder before it goes on down the chain.
        val latest = CrashStatusHub.api.getCurrentCrash()
            .map(CrashStreamMapper.crashSingleSource as Function<Crash, Crash2>)
            .doOnSuccess(CrashSubjectForwarder)
        // A failed fetch is replaced by the Single from ERROR_HANDLER. The outcome then depends on
        // that Single, not on the original error.
        val lastKnownState = latest.onErrorResumeNext(CrashStateMapper.ERROR_HANDLER as Function<Throwable, Single<Crash2>>)
            .map(CrashStateMapper.TO_VIEW_MODEL as Function<Crash2, CrashUiModel>)
        viewModel.singleToLiveData(lastKnownState, crashData, null)
        // The timer handler is the only handler passed to the observer of the merged crash data.
        val timerHandlers = arrayOf<StateObserver>(timerStateHandler as StateHandler)
        (crashData as LiveData<State<CrashUiModel>>).observeState(this, CrashModelObserver(timerHandlers, this))

        (notificationManager as NotificationManager).cancelAll()
        // Called again on every countdown tick in updateCountdown.
        BleScanner.showOverLockscreen(this)

        (binding.card.iconView as SlideToActView).setOnSlideCompleteListener(SlideListener(this, 9))
        (binding.card.containerView as ConstraintLayout).keepScreenOn = true

        // The sheet can't be dragged, so it is opened and closed only from code. Its scrim color
        // comes from a theme attribute.
        binding.bottomSheet.apply {
            isDraggable = false
            scrimBackground = ColorDrawable(ContextHelpers.themeColor(2130968838, this@CrashActivity))
        }
    }

    /**
     * A null position or a null address clears the text and removes the view from layout (GONE).
     */
    private fun showAddress(position: Position?) {
        binding.positionTextView.text = position?.address
        val positionTextView: View = binding.positionTextView
        positionTextView.visibility = if (position?.address == null) View.GONE else View.VISIBLE
    }

    /**
     * For MAJOR and shared, the recycler and cancel button show and accept is hidden. For MAJOR
     * and not shared, accept and cancel show and the recycler is hidden. For any other severity,
     * only accept shows, with its own text and listener. The cancel listener is set only in the
     * major case because the button is hidden otherwise.
     */
    fun showSeverity(severity: CrashSeverity, shared: Boolean) {
        (notificationManager as NotificationManager).cancelAll()
        val presenter = sheetPresenter as CrashSheetPresenter
        val isMajorCrash = severity == CrashSeverity.MAJOR
        val sheet = presenter.binding
        sheet.recycler.visibility = if (isMajorCrash && shared) View.VISIBLE else View.GONE
        val subtitleText = sheet.subtitleText
        val titleText = sheet.titleText
        if (isMajorCrash) {
            titleText.setText(if (shared) 2131952689 else 2131952703)
            subtitleText.setText(if (shared) 2131952690 else 2131952688)
        } else {
            titleText.setText(2131952702)
            subtitleText.setText(if (shared) 2131952701 else 2131952700)
        }
        val cancelButton: View = sheet.cancelButton
        val acceptButton = sheet.acceptButton
        if (!isMajorCrash) {
            acceptButton.setText(2131952375)
            acceptButton.setOnClickListener(SheetClickListener(presenter, 0))
        } else {
            acceptButton.setText(2131952415)
            acceptButton.setOnClickListener(MajorAcceptClickListener(0))
            cancelButton.setOnClickListener(SheetClickListener(presenter, 1))
        }
        acceptButton.visibility = if (isMajorCrash && shared) View.GONE else View.VISIBLE
        cancelButton.visibility = if (isMajorCrash) View.VISIBLE else View.GONE
        val adapter = presenter.subscription
        adapter.onClickListener = PresenterCallback(presenter, 2)
        sheet.recycler.adapter = adapter

        // This matches on declaration order (0, 1, 2), so reordering CrashSeverity would change
        // which event is tracked. Any other ordinal tracks nothing.
        when (severity.ordinal) {
            0 -> for (tracker in Analytics.listeners) {
                tracker.track("action.bike_crash.severity.no_crash")
            }

            1 -> for (tracker in Analytics.listeners) {
                tracker.track("action.bike_crash.severity.minor_crash")
            }

            2 -> for (tracker in Analytics.listeners) {
                tracker.track("action.bike_crash.severity.major_crash")
            }
        }

        val viewModel = reportViewModel
        // andThen starts the user refresh only after the reaction request completes. A failed
        // request skips the refresh and reaches the observer as the completable's error.
        val reaction = CrashStatusHub.api.updateCurrentCrash(ReactionRequest(reaction = severity.reaction))
            .doOnComplete(CompletionAction(1))
        val reactionThenSync = reaction.andThen(UserRepository.signalRefresh())
        // Each call creates a new LiveData and observer, so reporting twice sends two requests and
        // registers two observers.
        val reactionData = viewModel.completableToLiveData(reactionThenSync)
        val severityHandlers = arrayOf<StateObserver>(severityStateHandler as StateHandler)
        (reactionData as LiveData<State<Unit>>).observeState(this, ReactionObserver(severityHandlers, this))
    }

    /**
     * Status text is chosen in this order. hasRoute wins. If hasRoute is false and
     * willAlertContacts is non-null and not true, the crash start time is shown. If it is null or
     * true, a fixed text is used.
     */
    fun showStatus(listener: CrashUiModel) {
        setScreenState(ScreenState.STATUS)
        val hasRoute = listener.hasRoute
        val crash = listener.crash
        binding.statusTextView.text = if (hasRoute) {
            getString(2131952696)
        } else {
            val willAlertContacts = crash.willAlertContacts
            if (willAlertContacts != null && !willAlertContacts.isTrue()) {
                // The first character of the relative time is lowercased so it reads mid-sentence
                // inside the formatted string. For example, text starting "Two" becomes "two".
                val timeText = DateFormats.relativeTime(crash.startedAt)
                    .replaceFirstChar { it.lowercase(Locale.getDefault()) }
                getString(2131952704, timeText)
            } else {
                getString(2131952695)
            }
        }

        binding.confirmCrashButton.visibility = if (hasRoute.isTrue()) View.GONE else View.VISIBLE
        showAddress(listener.position)

        val willAlertContacts = crash.willAlertContacts
        // A null willAlertContacts counts as sent, the same as true. This flag goes to all three
        // buttons, which differ only by the last number passed.
        val sent = willAlertContacts == null || willAlertContacts.isTrue()
        Analytics.setTrack(this, "screenview.bike_crash.severity")
        binding.imOkButton.setOnClickListener(SeverityClickListener(this, sent, 0))
        binding.whatsHappeningButton.setOnClickListener(SeverityClickListener(this, sent, 1))
        binding.confirmCrashButton.setOnClickListener(SeverityClickListener(this, sent, 2))
    }

    /**
     * A tracking event is sent only when the state actually changes. Repeated calls with the same
     * state just reapply the views.
     */
    fun setScreenState(state: ScreenState) {
        if (this.state != state) {
            Analytics.setTrack(this, "screenview.bike_crash.detected")
        }
        this.state = state
        binding.apply {
            // Visibility by state: LOADING shows only the animation. TIMER shows the card. LOCK
            // shows the lock layout, action button and lock image. LOCATION_SENT shows position,
            // lock layout and action button. STATUS shows position and the status layout.
            positionTextView.visibility =
                if (state == ScreenState.LOCATION_SENT || state == ScreenState.STATUS) View.VISIBLE else View.GONE
            lockLayout.visibility =
                if (state == ScreenState.LOCATION_SENT || state == ScreenState.LOCK) View.VISIBLE else View.GONE
            (card.containerView as ConstraintLayout).visibility =
                if (state == ScreenState.TIMER) View.VISIBLE else View.GONE
            actionButton.visibility =
                if (state == ScreenState.LOCK || state == ScreenState.LOCATION_SENT) View.VISIBLE else View.GONE
            statusLayout.visibility = if (state == ScreenState.STATUS) View.VISIBLE else View.GONE
            loadingAnimation.visibility = if (state == ScreenState.LOADING) View.VISIBLE else View.GONE
            lockImageView.visibility = if (state == ScreenState.LOCK) View.VISIBLE else View.GONE
            // This matches on ordinal, not on named constants. Five constants are used above, so
            // at least one ordinal falls outside 0–3 and leaves the title and status text
            // unchanged.
            when (state.ordinal) {
                0 -> {
                    titleTextView.setText(2131952683)
                }

                1 -> {
                    titleTextView.setText(2131952684)
                    statusTextView.setText(2131952680)
                }

                2 -> {
                    titleTextView.setText(2131952679)
                    statusTextView.setText(2131952691)
                }

                3 -> {
                    titleTextView.setText(2131952693)
                    statusTextView.setText(2131952692)
                }
            }
        }
    }

    /**
     * The branch is chosen by the crash's remainingSeconds(), but the wheel and label use the
     * model's secondsLeft and totalSeconds.
     */
    fun updateCountdown(listener: CrashUiModel) {
        val remainingSeconds = listener.crash.remainingSeconds()
        if (remainingSeconds > 0) {
            setScreenState(ScreenState.TIMER)
            val ratingView = binding.card.ratingView as ProgressWheelView
            val secondsLeft = listener.secondsLeft
            val totalSeconds = listener.totalSeconds
            // Progress is a percentage of time left. With 15 of 60 seconds left it is 15 × 100 /
            // 60 = 25.0, and the second argument is true. It becomes false only when the
            // percentage is exactly 0.
            ratingView.setProgress(
                (secondsLeft - 0.0f) * 100.0f / (totalSeconds - 0.0f),
                (secondsLeft - 0.0f) * 100.0f / (totalSeconds - 0.0f) != 0.0f,
            )
            // The label shows whole seconds as text, for example "15".
            binding.card.labelView.text = secondsLeft.toString()
            BleScanner.showOverLockscreen(this)
        } else {
            // Reached when remainingSeconds() is zero or less, including a crash whose countdown
            // ran out before the screen opened.
            for (tracker in Analytics.listeners) {
                tracker.track("event.bike_crash.countdown_completed")
            }
            setScreenState(ScreenState.LOCATION_SENT)
            showAddress(listener.position)
            binding.stateImageView.setImageResource(2131231267)
            binding.actionButton.text = getString(2131952379)
            // The listener receives this model, so the action button works on the crash as it was
            // when the countdown ended.
            binding.actionButton.setOnClickListener(ActivityClickListener(4, this, listener))
            Analytics.setTrack(this, "screenview.bike_crash.shared")
        }
    }

    /**
     * Parcelable wrapper for the optional crash handed to this screen. Equality and hash depend
     * only on crash, and a null crash hashes to 0.
     */
    class Args(val crash: Crash2?) : ActivityArgs {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Args) return false

            if (crash != other.crash) return false

            return true
        }

        override fun hashCode(): Int {
            return crash?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Args(crash=" + crash + ")"
        }

        /**
         * The only field written here must match the single read in createFromParcel. Adding a
         * field means changing both in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(crash, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args {
                    // Reads with this class's loader. A crash written as null comes back as null,
                    // giving Args with no crash.
                    return Args(parcel.readParcelable(Args::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<Args?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
