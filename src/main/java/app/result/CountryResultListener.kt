package app.result

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.input.InputFragment
import app.phone.PhoneInputPresenter
import java.util.Locale

/**
 * Receives the country picked in CountryPickerFragment (a Locale under "EXTRA_LOCALE") and shows
 * it in the phone field of [fragment]. A result without a locale changes nothing.
 */
class CountryResultListener(
    private val fragment: InputFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val locale = if (Build.VERSION.SDK_INT >= 33) {
            result.getSerializable("EXTRA_LOCALE", Locale::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getSerializable("EXTRA_LOCALE") as Locale?
        }
        if (locale != null) {
            (fragment.callbacks.presenter as? PhoneInputPresenter)?.setLocale(locale)
        }
    }
}
