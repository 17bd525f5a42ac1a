/*
 * Wraps a Locale to give the language name for the list and a Coil request for that language's
 * flag image.
 */
package app.contact.language

import android.graphics.drawable.Drawable
import app.core2.AppHolder
import app.assets.AssetUrls
import app.assets.AssetReference
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import java.util.Locale

class LanguageModel(val locale: Locale) {
    /**
     * The name is in the default locale with its first character title-cased; for example, French
     * on a French device turns "français" into "Français".
     */
    fun displayLanguage(): String = locale.getDisplayLanguage(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }

    fun buildImageLoader(onSuccess: (Drawable) -> Unit): ImageRequest {
        return ImageRequest.Builder(AppHolder.context).apply {
            data(AssetUrls.buildAssetUrl(AssetReference.FlagAsset(locale.language)))
            transformations(CircleCropTransformation())
            val px = io.sentry.vendor.Conversions.dpToPx(24)
            size(px, px)
            target(onSuccess = onSuccess)
        }.build()
    }
}
