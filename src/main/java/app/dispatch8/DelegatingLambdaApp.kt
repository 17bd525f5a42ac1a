package app.dispatch8

import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent

import app.core.AppContext as AppContextProvider
import wrapper.ValueHolder

import telriro.BatteryPanel
import app.ui.binding.ProgressBinding3

import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity

import kotlin.jvm.internal.Lambda

import app.beldeno.SnickersPresenter

import app.bike.ui2.BatteryCard2
import app.bike.ui2.QuickActionsPanel

import app.autounlock.LockButtonPresenter

/** Function object whose [invoke] runs the branch selected by [caseIndex] on [target]. */
class DelegatingLambda(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each case casts target to its own type, so a caseIndex paired with the wrong target throws
     * ClassCastException. An index with no branch throws IllegalArgumentException.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return (target as ValueHolder).value
            14 -> return (target as BatteryCard2).let { BatteryPanel(ProgressBinding3.bind(it.binding.batteryView.root), false, false, 26.0f) }
            15 -> {
                (target as QuickActionsPanel).hintController?.invoke()
                // Unit is returned explicitly because the function type is () -> Any?.
                return Unit
            }
            16 -> return (target as ProfileActivity).getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            22 -> return (target as LockButtonPresenter).let {
                // requireContext throws if the fragment is not attached, but the Intent itself is
                // built from the application context.
                it.fragment.requireContext().startActivity(Intent(AppContextProvider.get(), TroubleshootingActivity::class.java))
            }
            23 -> return (target as TroubleshootingActivity).let {
                // Reading the binding inflates it if it does not exist yet.
                SnickersPresenter(it, it.binding.snickersContainer)
            }
            else -> throw IllegalArgumentException("No branch for case $caseIndex")
        }
    }
}
