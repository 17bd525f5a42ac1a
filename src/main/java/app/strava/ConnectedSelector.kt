/*
 * Reduces a user to their membership flag, which the screen treats as connected.
 */
package app.strava

import app.auth.lambdas.UserRenderer

object ConnectedSelector : Function1<UserRenderer, Boolean> {
    override fun invoke(it: UserRenderer) = it.isMember
}
