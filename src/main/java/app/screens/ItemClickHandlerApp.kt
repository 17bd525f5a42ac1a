package app.screens

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.contacts.ContactItemModel as ContactItem
import app.fendetro.SafetySetupFragment as ContactsFragment
import app.model.CommunityFeature as Source
import bike.cowboy.app.features.safety.FendeTroActivity
import fendetro.SafetySetupHost
import bike.cowboy.app.features.safety.language.ContactDetailsFragment
import com.mikepenz.fastadapter.IAdapter
import country.picker.CountryItem as LocaleItem
import country.picker.CountryPickerFragment as LocalePickerFragment
import kotlin.jvm.internal.Lambda

// Four-argument list click callback; mode picks the list. Modes that nothing builds (the other
// lists, Compose font loading, the SQLite cursor factory) stay in leftout/.
class ItemClickHandler(
    val target: Any?,
    val mode: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each mode fixes the argument types, and a mismatched cast throws. Click modes return
        // whether the click was handled.
        when (mode) {
            1 -> {
                p1 as View?
                p2 as IAdapter<*>
                val it = p3 as ContactItem
                (p4 as Number).toInt()
                val user = it.model.contact
                val t0 = target as ContactsFragment
                val activity = t0.requireActivity()
                var safetySetupHost: SafetySetupHost? = null
                // If the activity is not a SafetySetupHost, the click does nothing but still
                // returns true.
                if (activity is SafetySetupHost) {
                    safetySetupHost = activity
                }
                if (safetySetupHost != null) {
                    // Every SafetySetupHost is cast to FendeTroActivity, so any other host
                    // class throws ClassCastException here.
                    val fragmentContainer = safetySetupHost as FendeTroActivity
                    val fragment = ContactDetailsFragment()
                    extensions.putArgs(
                        fragment, ContactDetailsFragment.Args(
                            user,
                            Source.SETTINGS
                        )
                    )
                    val fragmentManager: FragmentManager = fragmentContainer.getSupportFragmentManager()
                    io.sentry.util.FragmentHelpers.replaceFragment(
                        fragmentManager,
                        fragmentContainer.binding.fragmentContainer.id,
                        fragment,
                        false,
                        false,
                        false,
                        null,
                        60)
                }
                return true
            }
            5 -> {
                p1 as View?
                p2 as IAdapter<*>
                val it = p3 as LocaleItem
                val position = (p4 as Number).toInt()
                val t0 = target as LocalePickerFragment
                // The selection is cleared before the tapped position is set. The locale is then
                // posted under requestKey, and only after that is the picker popped from the same
                // manager.
                t0.selectExtension.deselect()
                t0.selectExtension.select(position)
                t0.getParentFragmentManager().setFragmentResult(
                    t0.requestKey, bundleOf(Pair("EXTRA_LOCALE", it.renderer.locale)))
                t0.getParentFragmentManager().popBackStack()
                return true
            }
            else -> throw IllegalArgumentException("mode " + mode)
        }
    }
}
