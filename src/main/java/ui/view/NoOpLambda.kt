package ui.view

import dc.j_2

/**
 * Stateless singleton that leaves the builder untouched.
 */
object NoOpLambda : (j_2.a_2) -> Unit {
  override fun invoke(builder: j_2.a_2) = Unit
}
