/*
 * Returns the MAC address of a user's bike, and throws if the user has no bike.
 */
package bike.reset

import app.integrations.User

class BikeMacAddressGetter : (User) -> String {
    override fun invoke(profile: User): String = profile.bike!!.macAddress
}
