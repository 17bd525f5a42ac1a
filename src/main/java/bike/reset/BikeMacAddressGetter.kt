package bike.reset

import app.integrations.User as UserProfile2

class BikeMacAddressGetter : (UserProfile2) -> String {
    /**
     * Throws NullPointerException for a profile without a bike, so call it only after filtering.
     */
    override fun invoke(profile: UserProfile2): String = profile.bike!!.macAddress
}
