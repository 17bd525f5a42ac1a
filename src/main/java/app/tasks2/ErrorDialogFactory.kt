package app.tasks2

import android.app.Activity
import android.content.Context
import app.beldeno.BannerData
import app.beldeno.SnickersFactory
import app.dashboard5.Message2
import bike.cowboy.api.ApiException
import bike.cowboy.app.R.string as StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The app's default error dialog and the banner for a [Message2].
 */
object ErrorDialogFactory {

    /**
     * The generic error dialog. An ApiException that carries errors shows its first error's
     * message instead of the default text.
     */
    @JvmStatic
    @JvmOverloads
    fun createErrorDialog(activity: Activity, throwable: Throwable? = null): MaterialDialog {
        val apiMessage = (throwable as? ApiException)?.errors?.firstOrNull()?.message
        return MaterialDialog(activity).apply {
            title(res = StringResources.cby_common_error)
            if (apiMessage != null) message(text = apiMessage) else message(res = StringResources.cby_common_error_default)
            positiveButton(res = StringResources.cby_common_ok)
        }
    }

    /**
     * A text message becomes an error banner, a secondary message a success banner; both close
     * after the factory's 3000L default.
     */
    @JvmStatic
    fun createBanner(message: Message2, context: Context, tag: String): BannerData =
        when (message) {
            is Message2.TextMessage -> SnickersFactory.createErrorWithText(context, message.message, tag)
            is Message2.SecondaryMessage ->
                SnickersFactory.createSuccess(context, message.message, tag, 3000L, false)
        }
}
