/*
 * Supplies one value from a UserRenderer, chosen by an index fixed at construction; each call
 * reads the owner's user again, so repeated calls reflect its current state.
 */
package app.jalbevik.ui

import app.auth.lambdas.InsuranceRenderer
import app.auth.lambdas.ReferralRenderer
import app.auth.lambdas.UnitPreferences
import app.auth.lambdas.UserRenderer
import app.model.DetailsAvailability
import app.fendetro.SafetyRenderer
import bike.cowboy.app.features.bike.BikeRenderer

// The index picks which value of the owner is supplied.
class ServiceSupplier(private val owner: UserRenderer, private val index: Int) : () -> Any? {
    /**
     * Any index outside 0 to 5, negatives included, falls through to the unit preferences.
     */
    override operator fun invoke(): Any? = when (index) {
        0 -> DetailsAvailability(owner.insuranceRenderer.hasDetails())
        // Yields null when the user has no bike.
        1 -> owner.user.bike?.let(::BikeRenderer)
        2 -> owner.user.status
        3 -> InsuranceRenderer(owner.user.insurance)
        4 -> ReferralRenderer(owner.user.referral)
        5 -> SafetyRenderer(owner.user.safety)
        else -> UnitPreferences(owner.user.units)
    }
}
