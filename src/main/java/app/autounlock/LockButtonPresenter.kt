/*
 * Drives the lock button from two sources, the lock view model and the battery state. Every lock
 * state passes through updateState, which shows or clears error tooltips, passes most errors to
 * the BluetoothErrorHandler, and sets the button's icon, colours, shadow, touch handling and extra
 * views. The lock-state observer always draws as if the battery were connected. Each battery
 * emission redraws the current lock state with the battery's real connection flag, so the two
 * sources take turns drawing the same button. Taps, long-press actions and cancelled animations on
 * the LockButton call back here to request a lock change, ask for Bluetooth permission, open
 * troubleshooting or show advice.
 */
package app.autounlock

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import app.battery.mapping.BatteryViewModel
import app.companion.AutoUnlockViewModel as AutoUnlockCompanionViewModel
import app.core2.AppHolder
import app.cybenia.PairingController
import app.cybenia.BluetoothErrorHandler
import app.cybenia.LockViewModel
import app.model.TrackRegistry as Analytics
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotAvailableException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotGrantedException
import bike.cowboy.bikeconnect.exceptions.LocationDisabledException
import bike.cowboy.bikeconnect.exceptions.LocationNotGrantedException
import bike.cowboy.bikeconnectui.LockButton
import bike.cowboy.bikecontroller.components.lock.FailedToLockException
import bike.cowboy.bikecontroller.components.lock.FailedToUnlockException
import bike.cowboy.coreui.observableToLiveData
import bike.state.LockState
import permissions.BluetoothPermissions.bluetoothPermission
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.autounlock3.AutoUnlockApi
import app.dialog3.DialogManager as DialogInstanciator
import com.afollestad.materialdialogs.MaterialDialog
import io.sentry.util.ContextHelpers
import livedata.observeState
import app.beldeno.SnickersPresenter as SnickerInstanciator
import tooltip.TooltipItem
import app.state.StateObserver
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * The callbacks and observers are wired at construction and read the fragment's
 * viewLifecycleOwner, which throws before the fragment's view exists. The presenter must therefore
 * be built once the view is created.
 */
class LockButtonPresenter(
    val fragment: Fragment,
    dialogInstanciator: DialogInstanciator,
    snickersInstanciator: SnickerInstanciator,
    val lockButton: LockButton,
    autoUnlockViewModel: AutoUnlockCompanionViewModel,
    private val lockViewModel: LockViewModel,
    batteryViewModel: BatteryViewModel,
    private val bleConnectionCoordinator: PairingController
) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Its stateMachine's permission launcher serves two paths: the tap on a disabled-Bluetooth
     * error and the action of the Bluetooth-disabled tooltip. Its handleError receives most error
     * states from updateState.
     */
    private val lockController = BluetoothErrorHandler(
        fragment = fragment,
        dialogInstanciator = dialogInstanciator,
        snickersInstanciator = snickersInstanciator,
        bleConnectionCoordinator = bleConnectionCoordinator,
        // Bluetooth error dialogs show the error's title and message with an OK button.
        onDisplayError = { title, message ->
            MaterialDialog(fragment.requireActivity()).title(text = title).message(text = message).positiveButton(android.R.string.ok)
        }
    )

    init {
        // Passes true only when the button's state is UNLOCKED. LOCKED, Connecting, errors and the
        // in-between states all pass false.
        lockButton.onAction = { state ->
            lockViewModel.setLock(state == LockState.UNLOCKED)
        }
        // Only two kinds of tap do anything. A tap on an error caused by disabled Bluetooth asks
        // for the Bluetooth permission. A tap while Connecting reports a troubleshooting event to
        // every analytics listener and opens the troubleshooting screen. Any other state ignores
        // the tap.
        lockButton.onTap = { state ->
            val error = (state as? LockState.LockStateError)?.exception
            if (error is BluetoothDisabledException) {
                lockController.stateMachine.permissionLauncher.launch(bluetoothPermission)
            } else if (state == LockState.CONNECTING) {
                for (listener in Analytics.listeners) {
                    listener.track("event.bluetooth_troubleshooting", "source" to "tap")
                }
                // requireContext throws if the fragment is no longer attached when the tap
                // arrives.
                fragment.requireContext().startActivity(Intent(AppHolder.context, TroubleshootingActivity::class.java))
            }
        }
        lockButton.onAnimCancelledListener = {
            val value = lockViewModel.liveData.value
            // A null live data value counts as neither locked nor unlocked, so no advice is shown.
            // A locked bike is advised to press and hold to unlock (true), an unlocked one to lock.
            val isUnlocked = value == LockState.UNLOCKED
            if (isUnlocked || value == LockState.LOCKED) {
                showLongPressAdvice(!isUnlocked)
            }
        }

        // Every lock change is drawn with hasConnection set to true, and the battery observer
        // below redraws with the real flag. Because true is passed, this path always ends by
        // dismissing the battery-disconnected tooltip. A null value fails the non-null assertion.
        lockViewModel.liveData.observe(fragment.viewLifecycleOwner) { state ->
            updateState(state!!, true)
        }

        // No state views are bound to the auto-unlock timer
        val autoUnlockViews = emptyArray<StateObserver>()
        // distinctUntilChanged keeps repeated timer values from showing the tooltip again. Each
        // new count of seconds redraws the "Auto unlock" tooltip; zero dismisses it.
        autoUnlockViewModel.observableToLiveData(
            AppHolder.koin.get<AutoUnlockApi>().listenAutoUnlockTimer()
                .distinctUntilChanged()
        ).observeState(fragment.viewLifecycleOwner, AutoUnlockObserver(autoUnlockViews, this))

        // No state views are bound to the battery state
        val batteryViews = emptyArray<StateObserver>()
        // The battery state redraws the button only when it carries BatteryRenderer data and a
        // lock state is already known. With null data or a null lock value, nothing changes. Data
        // of any other type fails the cast.
        batteryViewModel.batteryState.observeState(fragment.viewLifecycleOwner) { state ->
            for (view in batteryViews) {
                view.bind(state)
            }
            val renderer = state.tryGetData() as BatteryRenderer?
            if (renderer != null) {
                lockViewModel.liveData.value?.let { lockState ->
                    updateState(lockState, renderer.isConnected)
                }
            }
        }
    }

    /** The "cant connect" tooltip: the troubleshooting card's title and subtitle in the error colours. */
    fun showBatteryDisconnectedTooltip(tooltip: TooltipItem.Companion.TooltipBuilder) {
        // Fills the caller's builder in place and does not show it, so the caller shows it
        // afterwards. The colours repeat the ones updateState has already set on that builder.
        tooltip.apply {
            setTitleResId(2131953349)
            setTextResId(2131953348)
            setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tintColorErrorTooltip))
            setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.fontColorErrorTooltip))
            setTitleColor(ContextHelpers.themeColor(R.attr.teal200, fragment.requireContext()))
        }
    }

    /**
     * Used for both a failed lock and a failed unlock. Its tag, "Fail to unlock", is one of the
     * tags that any later non-error state dismisses.
     */
    fun showFailToUnlockError() {
        val tooltip = TooltipItem.Companion.TooltipBuilder(fragment.requireContext(), "Fail to unlock").apply {
            setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tintColorErrorTooltip))
            setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.fontColorErrorTooltip))
        }
        // The failed-unlock title, its description and the title colour
        AutoUnlockDialogConfig(this).invoke(tooltip)
        lockButton.showTooltipWithAction(tooltip, -1L, "Fail to unlock", null)
    }

    /**
     * long is true for a locked bike, which picks the press-and-hold-to-unlock title; false picks
     * the lock title. The advice is shown with a 3000 duration under its own tag, and that tag is
     * in neither dismiss list below.
     */
    fun showLongPressAdvice(long: Boolean) {
        val titleRes = if (long) R.string.long_press_to_unlock_advice else R.string.long_press_to_lock_advice
        val tooltip = TooltipItem.Companion.TooltipBuilder(fragment.requireActivity(), "Long press advice").apply {
            setTitleResId(titleRes)
        }
        lockButton.showTooltipWithAction(tooltip, 3000L, "Long press advice", null)
    }

    /**
     * Works in a fixed order. First come the error tooltips and the error hand-off, both taken
     * from the raw state. Next comes a displayed state, in which a failed lock shows as LOCKED and
     * a failed unlock as UNLOCKED. Every view setting is then taken from that displayed state.
     * hasConnection is true when called from the lock observer and is the renderer's flag when
     * called from the battery observer.
     */
    private fun updateState(
        it: LockState,
        hasConnection: Boolean
    ) {
        if (it is LockState.LockStateError) {
            val error = it.exception
            val isBluetoothDisabled = error is BluetoothDisabledException
            if (isBluetoothDisabled) {
                val tooltip = TooltipItem.Companion.TooltipBuilder(fragment.requireActivity(), "Bluetooth disabled").apply {
                    setTitleResId(2131952216)
                    setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tintColorErrorTooltip))
                    setTextResId(2131952215)
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.fontColorErrorTooltip))
                    setTitleColor(ContextHelpers.themeColor(R.attr.teal200, fragment.requireContext()))
                }
                // The tooltip's action launches the same Bluetooth permission request as tapping
                // the button.
                lockButton.showTooltipWithAction(tooltip, -1L, "Bluetooth disabled") {
                    lockController.stateMachine.permissionLauncher.launch(bluetoothPermission)
                }
            } else if (error is FailedToLockException) {
                showFailToUnlockError()
            } else if (error is FailedToUnlockException) {
                showFailToUnlockError()
            } else if (error is BluetoothNotGrantedException) {
                val tooltip = TooltipItem.Companion.TooltipBuilder(fragment.requireActivity(), "Bluetooth grant").apply {
                    setTitleResId(2131952219)
                    setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tintColorErrorTooltip))
                    setTextResId(2131952218)
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.fontColorErrorTooltip))
                    setTitleColor(ContextHelpers.themeColor(R.attr.teal200, fragment.requireContext()))
                }
                // Unlike the Bluetooth-disabled tooltip, this action uses the pairing controller's
                // own launcher, not the error handler's.
                lockButton.showTooltipWithAction(tooltip, -1L, "Bluetooth grant") {
                    bleConnectionCoordinator.bluetoothLauncher.launch(bluetoothPermission)
                }
            }
            // These four errors are not passed to handleError. A disabled Bluetooth error gets its
            // own tooltip above. Every other error, including a failed lock or unlock, is passed
            // on as well.
            if (!(isBluetoothDisabled || error is BluetoothNotAvailableException ||
                    error is LocationDisabledException || error is LocationNotGrantedException)
            ) {
                lockController.handleError(error, BluetoothDisabledException::class)
            }
        } else {
            // Any non-error state clears the error snickers by tag. These tags must match the ones
            // passed to showTooltipWithAction.
            lockButton.dismissTooltips(listOf("Bluetooth disabled", "Bluetooth grant", "Fail to unlock", "cant connect"))
        }

        // A failed lock or unlock keeps showing the state the bike stayed in
        val displayed = when {
            (it as? LockState.LockStateError)?.exception is FailedToLockException -> LockState.LOCKED
            (it as? LockState.LockStateError)?.exception is FailedToUnlockException -> LockState.UNLOCKED
            else -> it
        }
        val binding = lockButton.binding
        // Shown only for Connecting; every other displayed state hides it.
        binding.bluetoothView.visibility =
            if (displayed == LockState.CONNECTING &&
                !(displayed is LockState.LockStateError && displayed.exception is BluetoothNotGrantedException)
            ) View.VISIBLE else View.GONE

        val button = lockButton.dynamicLockButton
        // Example: UNLOCKED with a connected battery gets the accent shadow. The same state with
        // the battery disconnected, or any other state, gets black.
        val shadowColor = if (displayed == LockState.UNLOCKED && hasConnection) {
            ContextHelpers.themeColor(R.attr.cby_colorFillAccent, button.context)
        } else {
            Color.BLACK
        }
        // The outline shadow colour setters exist from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            button.outlineAmbientShadowColor = shadowColor
            button.outlineSpotShadowColor = shadowColor
        }

        val isError = displayed is LockState.LockStateError
        // isError checks the displayed state, so a failed lock or unlock still gets touch and
        // ripple handlers for the state the bike stayed in. Other errors leave in place whatever
        // listeners were set before.
        if (!isError) {
            // Clearing first has two effects. A disconnected battery leaves the button with no
            // touch handler, and a connected one never keeps a listener that captured an older
            // state.
            button.setOnTouchListener(null)
            if (hasConnection) {
                button.setOnTouchListener { _, event -> lockButton.onButtonTouch(event, displayed) }
                if (displayed == LockState.UNLOCKED || displayed == LockState.LOCKED) {
                    val rippleView = binding.rippleView
                    // The ripple callbacks capture this displayed state. They are replaced only on
                    // the next LOCKED or UNLOCKED redraw with a connection.
                    rippleView.onAnimEndedListener = { lockButton.onRippleEnded(binding, displayed) }
                    rippleView.onAnimCancelledListener = { lockButton.onRippleCancelled() }
                }
            }
        }

        // The branches are checked in order. Connecting takes precedence over a missing
        // connection, and a missing connection shows the closed padlock whatever the lock state.
        // Example: LOCKED and connected gives the open padlock; LOCKED and disconnected gives the
        // closed one.
        val iconRes: Int? = when {
            displayed is LockState.CONNECTING -> R.drawable.cby_ic_bluetooth
            !hasConnection -> R.drawable.cby_ic_lock_closed
            displayed is LockState.LOCKED || displayed is LockState.LOCKING -> R.drawable.cby_ic_lock_open
            displayed is LockState.UNLOCKED || displayed is LockState.UNLOCKING -> R.drawable.cby_ic_lock_closed
            displayed is LockState.LockStateError -> when (displayed.exception) {
                is FailedToLockException -> R.drawable.cby_ic_lock_open
                is FailedToUnlockException -> R.drawable.cby_ic_lock_closed
                else -> null
            }
            else -> null
        }
        // A null icon leaves whatever icon the button already shows. Each cast applies only to the
        // matching button type.
        if (iconRes != null) {
            (button as? FloatingActionButton)?.setImageResource(iconRes)
            (button as? MaterialButton)?.icon = ContextHelpers.drawable(iconRes, AppHolder.context)
        }

        lockButton.applyBackgroundColor(lockButton.resolveFillColor(displayed, hasConnection))
        // A luminance below 0.5 counts as dark and gets a white icon. A black fill has luminance 0
        // and gets white; a white fill has luminance 1 and gets black. Connecting takes the
        // Bluetooth colour, and a missing connection always takes white, before luminance is
        // considered.
        val isDark = ColorUtils.calculateLuminance(lockButton.resolveFillColor(displayed, hasConnection)) < 0.5
        val context = binding.root.context
        val iconColor = ContextHelpers.themeColor(
            if (displayed == LockState.CONNECTING &&
                !(isError && (displayed as LockState.LockStateError).exception is BluetoothNotGrantedException)
            ) R.attr.cby_colorFillBluetooth
            else if (!hasConnection) R.attr.cby_colorFillWhite
            else if (isDark) R.attr.cby_colorFillWhite
            else R.attr.cby_colorFillBlack,
            context
        )
        (button as? FloatingActionButton)?.setColorFilter(iconColor)
        (button as? MaterialButton)?.iconTint = ColorStateList.valueOf(iconColor)
        // Checks the raw state, not the displayed one, so the indicator is hidden only while
        // LOCKING.
        binding.indicatorView.visibility = if (it != LockState.LOCKING) View.VISIBLE else View.GONE

        // Only the four lock states need the battery; Connecting and errors do not.
        if (it.isUsable && !hasConnection) {
            // The builder gets its colours here and its title and text in
            // showBatteryDisconnectedTooltip before it is shown. Its tag is dismissed in the else
            // branch below, not by the error-tooltip list above.
            val tooltip = TooltipItem.Companion.TooltipBuilder(fragment.requireActivity(), "Battery disconnected").apply {
                setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tintColorErrorTooltip))
                setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.fontColorErrorTooltip))
                setTitleColor(ContextHelpers.themeColor(R.attr.teal200, fragment.requireContext()))
            }
            showBatteryDisconnectedTooltip(tooltip)
            lockButton.showTooltipWithAction(tooltip, -1L, "Battery disconnected", null)
        } else {
            lockButton.dismiss("Battery disconnected")
        }
    }

}
