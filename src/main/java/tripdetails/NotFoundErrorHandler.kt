package tripdetails

import android.content.Context
import app.beldeno.BannerData as SnickersMessage
import app.beldeno.SnickersPresenter
import app.tasks2.ErrorDialogFactory
import app.dashboard5.Message2 as UiText
import bike.cowboy.api.ApiException

class NotFoundErrorHandler(
    val context: Context,
    val snickersInstanciator: SnickersPresenter
) : (Throwable) -> Boolean {
    /**
     * Only an ApiException with status 404 is consumed, by showing a snickers and returning true.
     * Every other throwable returns false.
     */
    override fun invoke(throwable: Throwable): Boolean {
        val e = (throwable as? ApiException) ?: return false
        if (e.statusCode == 404) {
            val msg = context.getString(2131953334)
            val snickers: SnickersMessage =
                ErrorDialogFactory.createBanner(
                    UiText.TextMessage(msg), context,
                    SNICKERS_MESSAGE_TAG
                )
            snickersInstanciator.show(snickers)
            return true
        } else {
            return false
        }
    }

    companion object {
        /**
         * Tag passed along with the not-found snickers message.
         */
        private const val SNICKERS_MESSAGE_TAG = "trip_not_found_tag"
    }
}
