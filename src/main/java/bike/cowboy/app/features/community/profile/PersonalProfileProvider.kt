/*
 * Supplies a ShutdownOptionsHolder whose isPersonalProfile flag is read from the fragment's args
 * on each invoke.
 */
package bike.cowboy.app.features.community.profile

import analytics.ShutdownOptionsHolder

internal class PersonalProfileProvider(
    private val fragment: UserProfileFragment
) : () -> ShutdownOptionsHolder {

    override fun invoke(): ShutdownOptionsHolder =
        ShutdownOptionsHolder(isPersonalProfile = fragment.args.isPersonalProfile)
}
