package app.auth.lambdas

import android.view.ViewGroup
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import country.picker.CountryPickerFragment
import io.sentry.util.FragmentHelpers
import java.util.Locale

/**
 * Fragment callbacks selected by [index]: 0 finishes the activity, 1 opens the country
 * picker for the given locale, otherwise submits the input.
 */
class AuthActionHandler(private val fragment: AuthenticationStepFragment, private val index: Int): (Any?) -> Unit {

    /**
     * The type of value depends on index. It is ignored for 0, must be a Locale for 1 and a Number
     * otherwise, or the cast throws.
     */
    override fun invoke(value: Any?) { with(fragment) {
        when(index) {
            0 -> requireActivity().finish()
            1 -> {
                val locale = value as Locale
                // If the root has no ViewGroup parent, the picker is not opened and no result
                // listener is registered.
                binding.root.parent.let { it as? ViewGroup }?.let { container ->
                    val containerId = container.id
                    // On the back stack, so that the picker's pop returns to this step.
                    FragmentHelpers.replaceFragment(parentFragmentManager, containerId, CountryPickerFragment.newInstance(locale, false), true, false, false, null, 60)
                    // The key must match the one the picker result is set under. The listener
                    // follows fragment's lifecycle.
                    parentFragmentManager.setFragmentResultListener("REQUEST_KEY_COUNTY", fragment) { _, result ->
                        (result.getSerializable("EXTRA_LOCALE") as Locale?)?.let { phoneCoordinator.setLocale(it) }
                    }
                }
            }
    else -> (value as Number).toInt().let { submitInput() }
        }
    } }
}
