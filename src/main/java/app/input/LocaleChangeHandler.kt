/*
 * Opens the country picker for a locale in place of the input screen. It swaps fragments in the
 * container holding the binding root, then registers a result listener tied to the input fragment.
 */
package app.input

import android.view.ViewGroup
import app.result.CountryResultListener
import country.picker.CountryPickerFragment
import io.sentry.util.FragmentHelpers
import java.util.Locale

class LocaleChangeHandler(
  private val fragment: InputFragment,
) : (Locale) -> Unit {

  override fun invoke(locale: Locale) {
    // Returns early when the root has no ViewGroup parent, so no listener is registered.
    val parentViewGroup = (fragment.binding.root.parent as? ViewGroup) ?: return
    FragmentHelpers.replaceFragment(
        fragment.parentFragmentManager,
        parentViewGroup.id,
        CountryPickerFragment.newInstance(locale = locale, withToolbar = true)
    )
    fragment.parentFragmentManager.setFragmentResultListener(
        "REQUEST_KEY_COUNTY",
        fragment,
        CountryResultListener(fragment, 16)
    )
  }
}
