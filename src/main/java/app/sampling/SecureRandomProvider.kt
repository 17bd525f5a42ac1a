/*
 * Builds a new SecureRandom each time it is invoked, so it can serve as a lazy initializer.
 */
package app.sampling

import java.security.SecureRandom

object SecureRandomProvider : () -> SecureRandom {
    override fun invoke(): SecureRandom {
        return SecureRandom()
    }
}
