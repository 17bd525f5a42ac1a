/*
 * Checks that a notification type switched off through UserService stays off in the settings read
 * back from the server.
 */
package app.notifications2

import app.api.services.UserService
import app.core2.AppHolder
import backend.BackendTest
import bike.cowboy.api.requests.NotificationRequest
import org.junit.Assert.assertFalse
import org.junit.Test

/** Notification settings: users/me/notification_settings. */
class NotificationSettingsBackendTest : BackendTest() {

    @Test
    fun aSwitchedOffNotificationStaysOff() {
        newRider()
        // The notifications screen's service (NotificationsFragment.userService)
        val userService = AppHolder.koin.get<UserService>()
        // Fetches the settings from the server anew on each call.
        val settings = { userService.getNotificationSettings().blockingGet().notifications }
        // Any type that starts on is used; first throws NoSuchElementException if none is on.
        val type = settings().first { it.isOn }.type

        // updateNotificationSetting, for a row's switch turned off
        userService.updateNotificationSettings(type, NotificationRequest(false)).blockingAwait()

        assertFalse(settings().single { it.type == type }.isOn)
    }
}
