/*
 * Reacts to each State of the viewed user's profile in a UserProfileActivity. Every state first
 * goes to all given observers. A state carrying data then decides the screen: a user with a photo
 * gets a UserProfileFragment in the fragment container, and a user without one is sent to the
 * community welcome screen while this activity finishes.
 */
package app.profile

import android.content.Intent
import app.auth.lambdas.UserRenderer
import app.core2.AppHolder
import extensions.withArgs
import app.util.BleScanner.Companion.startActivityAndFinish
import app.state.StateObserver
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.coreui.State
import io.sentry.util.FragmentHelpers

class ProfileStateHandler(
    private val fragments: Array<StateObserver>,
    private val activity: UserProfileActivity,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        fragments.forEach { observer ->
            observer.onState(state)
        }
        // The data must be a UserRenderer; any other type makes the cast throw.
        state.tryGetData()?.let { data ->
            data as UserRenderer
            if (data.hasPhoto) {
                val supportFragmentManager = activity.supportFragmentManager
                val id = activity.layoutInflaterLazy.value.fragmentContainer.id
                val fragment = UserProfileFragment()
                // The profile counts as personal when the requested uuid is the literal "me" or
                // equals the loaded user's key. For example, "me" is always personal, while "abc"
                // is personal only if data.userKey is "abc".
                fragment.withArgs(
                    UserProfileFragment.Args(
                        activity.args.value.userUuid,
                        isPersonalProfile = activity.args.value.userUuid == data.userKey || activity.args.value.userUuid == "me"
                    )
                )
                FragmentHelpers.replaceFragment(supportFragmentManager, id, fragment, false, false, false, null, 48)
            } else {
                startActivityAndFinish(
                    Intent(
                        AppHolder.context,
                        CommunityWelcomeActivity::class.java
                    ), activity
                )
            }
        }
    }
}
