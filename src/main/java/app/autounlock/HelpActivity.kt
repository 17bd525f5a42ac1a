/*
 * Base activity that follows a night-mode view model, restarts itself whenever the unit system
 * emits, and sets up the Intercom client when it is created. onCreate ties every observer to this
 * activity's lifecycle. Restarts go through the overridden recreate, which relaunches the activity
 * with the same intent. The back callback closes the activity.
 */
package app.autounlock

import bike.cowboy.coreui.observableToLiveData
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import app.format.UnitPreferences
import app.cybenia.PairingViewModel
import app.nightmode.NightModeViewModel
import account.settings.DashboardViewModel as UnitsViewModel
import app.ui.kit.SheetBackCallback
import account.UserRepository
import account.settings.DashboardViewModel
import com.google.android.material.appbar.MaterialToolbar
import io.intercom.android.sdk.Intercom
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.vendor.Conversions
import lambdas.SharedLambda
import livedata.observeState

abstract class HelpActivity : AppCompatActivity() {
    private val profileViewModel by viewModels<NightModeViewModel>()
    /**
     * UnitsViewModel is an alias of DashboardViewModel, so with the default key viewModels returns
     * one shared instance for secondViewModel and thirdViewModel.
     */
    private val secondViewModel by viewModels<UnitsViewModel>()
    private val thirdViewModel by viewModels<DashboardViewModel>()
    private val fourthViewModel by viewModels<PairingViewModel>()
    private val lazyHolder = lazy(SharedLambda(this, 5))

    fun applyToolbarColor(toolbar: MaterialToolbar, @ColorInt color: Int) {
        toolbar.setBackgroundColor(color)
        window.statusBarColor = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileViewModel.liveData.observe(this) { nightMode ->
            delegate.localNightMode = nightMode
        }

        // Any emission of the unit system, not only a change to a different value, rebuilds the
        // screen; the Loading state of the subscription does not.
        secondViewModel.observableToLiveData(UnitPreferences.observeUnitSystem()).observeState(
            this,
        ) { state ->
            state.tryGetData()?.let { recreate() }
        }

        Intercom.client().setBottomPadding(Conversions.dpToPx(16))
        Intercom.client().handlePushMessage()

        // The observer ignores every state; observing only keeps the repository subscription tied
        // to this activity's lifecycle.
        thirdViewModel.observableToLiveData(UserRepository.observeState()).observeState(
            this,
        ) {
        }

        onBackPressedDispatcher.addCallback(
            this,
            SheetBackCallback(enabled = true) {
                finish()
            },
        )
    }

    /**
     * Instead of the platform restart, the activity is finished and a new one is started from the
     * same intent, so the new onCreate gets no saved state. The transition overrides run both
     * before and after startActivity.
     */
    override fun recreate() {
        finish()
        ActivityHelpers.overrideTransition(this, 2130771968, 2130771969, false)
        startActivity(intent)
        ActivityHelpers.overrideTransition(this, 2130771968, 2130771969, true)
    }
}
