/*
 * Stateless singleton function that returns a new I_2 each time it is invoked.
 */
package app.cache

import om.I_2

private object ObjectFactory : () -> I_2 {

	override fun invoke() = I_2()

}
