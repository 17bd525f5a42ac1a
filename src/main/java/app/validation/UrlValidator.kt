/*
 * Empty text passes; anything else must be an http or https URL.
 */
package app.validation

import android.webkit.URLUtil

class UrlValidator(errorMessage: String) : InputValidator(errorMessage) {

    override fun validate(text: String) = text.isEmpty() || URLUtil.isNetworkUrl(text.toString())
}
