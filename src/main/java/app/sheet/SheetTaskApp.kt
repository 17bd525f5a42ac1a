package app.sheet

import account.UserRepository
import app.settings.SettingsToggle
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function

/**
 * Sends the remote settings of [target], a [SettingsToggle], for a bike: as pending settings when
 * [flag] is set, else as the bike's settings.
 */
class SheetTask(
  @JvmField val target: Any?,
  @JvmField var flag: Boolean,
  @JvmField var type: Int
) : Function<Any, Any> {

  override fun apply(t: Any): Any {
    val bike = t as Bike
    val settings = (target as SettingsToggle).createRequest()
    return UserRepository.api.updateBike(
      bike.id,
      if (flag) BikeUpdateRequest(pendingSettings = settings) else BikeUpdateRequest(settings = settings)
    )
  }
}
