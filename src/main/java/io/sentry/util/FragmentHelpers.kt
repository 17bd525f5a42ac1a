package io.sentry.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import uikit.TransitionDirection

/**
 * The app's own fragment helpers.
 */
object FragmentHelpers {
    /**
     * Replaces whatever [containerIdRes] holds with [fragment], under [tag]. [addToBackStack] lets
     * back return to the previous fragment; [animate] or a [transition] fades the change;
     * [allowStateLoss] commits even after the state was saved. [flags] is kept for the callers
     * that pass it and changes nothing.
     */
    @JvmStatic
    fun replaceFragment(
        fragmentManager: FragmentManager,
        containerIdRes: Int,
        fragment: Fragment,
        addToBackStack: Boolean = false,
        animate: Boolean = false,
        allowStateLoss: Boolean = false,
        transition: TransitionDirection? = null,
        @Suppress("UNUSED_PARAMETER") flags: Int = 0,
        tag: String? = null,
    ) {
        val transaction = fragmentManager.beginTransaction()
        if (animate || transition != null) {
            transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }
        transaction.replace(containerIdRes, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    /**
     * The app's model of a maintenance record; the record's date counts from the start of that day
     * in the device's time zone.
     */
    @JvmStatic
    fun toBikeMaintenance(maintenance: bike.cowboy.api.models.BikeMaintenance): app.integrations.BikeMaintenance2 =
        app.integrations.BikeMaintenance2(
            maintenance.maintenanceDate.atStartOfDay(java.time.ZoneId.systemDefault()),
            maintenance.mileageInKm,
            maintenance.mileageSinceInKm,
            maintenance.mileageLeftInKm,
        )

    /**
     * Runs [block] once, when [fragment] is next resumed (its views and child fragments are in
     * place by then).
     */
    @JvmStatic
    fun runOnNextResume(block: () -> Unit, fragment: Fragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                block()
            }
        })
    }
}
