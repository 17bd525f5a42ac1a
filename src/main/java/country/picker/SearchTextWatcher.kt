package country.picker

import android.text.Editable
import android.text.TextWatcher

/**
 * Filters the picker's countries by the search text once it has changed; CountryFilter decides
 * which rows match.
 */
internal class SearchTextWatcher(private val fragment: CountryPickerFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.itemAdapter.filter(s)
    }
}
