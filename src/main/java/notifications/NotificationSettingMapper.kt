/*
 * RxJava Function that maps a settings response to one NotificationSetting per entry, keeping
 * their order; isOn becomes enabled and name becomes label, and footer is never set.
 */
package notifications

import bike.cowboy.api.reponses.NotificationSettingsResponse
import io.reactivex.rxjava3.functions.Function

object NotificationSettingMapper : Function<NotificationSettingsResponse, List<NotificationSetting>> {
  override fun apply(it: NotificationSettingsResponse): List<NotificationSetting> {
    return it.notifications.map { r ->
      NotificationSetting(
          r.sectionName,
          r.type,
          r.isOn,
          r.name,
          r.description
      )
    }
  }

}
