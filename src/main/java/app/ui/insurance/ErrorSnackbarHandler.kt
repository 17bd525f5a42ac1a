/*
 * Turns known bike and network exceptions into snackbars and returns true, or returns false so
 * callers can handle the throwable some other way. A ModbusException shows its own errorMessage,
 * while the other cases show fixed text resources. The network and not-connected cases also pass
 * 4000L, and the not-connected one is neutral rather than an error. Every snackbar uses the same
 * tag.
 */
package app.ui.insurance

import app.beldeno.SnickersFactory
import android.content.Context
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import bike.cowboy.api.NetworkException
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException

class ErrorSnackbarHandler(
	private val context: Context,
	private val snickersInstanciator: SnickersPresenter
) : (Throwable) -> Boolean
{
	override fun invoke(throwable: Throwable): Boolean
	{
		// Branches are tried in order, and the first type that matches wins.
		return when (throwable)
		{
			is ModbusException -> {
				snickersInstanciator.show(SnickersFactory.createErrorWithText(context, throwable.errorMessage, "tag_snickers_error"))
				true
			}
			is ModbusTimeoutException -> {
				snickersInstanciator.show(SnickersFactory.createErrorWithResource(context, 2131952104, "tag_snickers_error"))
				true
			}
			is NetworkException -> {
				snickersInstanciator.show(SnickersFactory.createErrorWithResource(context, 2131952401, "tag_snickers_error", 4000L))
				true
			}
			is BikeNotConnectedException -> {
				snickersInstanciator.show(SnickersFactory.createNeutralWithResource(context, 2131952171, "tag_snickers_error", 4000L))
				true
			}
			else -> false
		}
	}
}
