package country.picker

import android.view.View
import bike.cowboy.coreui.databinding.CbyFragmentCountryPickerBinding

object CountryPickerBindFunction : (View) -> CbyFragmentCountryPickerBinding {
    /**
     * view must come from the country picker layout, or bind throws with the first missing id.
     */
    override fun invoke(view: View): CbyFragmentCountryPickerBinding = CbyFragmentCountryPickerBinding.bind(view)
}
