/*
 * Contract for form inputs: bind shows a labelled value, and readValue returns the entered text.
 */
package app.phone

import androidx.annotation.StringRes

interface InputPresenter {
    fun bind(@StringRes labelResId: Int, inputValue: String?)
    fun readValue(): String
}
