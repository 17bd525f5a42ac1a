/*
 * Shared Coil request configurator that leaves the builder unchanged.
 */
package ui.view

import coil.request.ImageRequest

object NoOpLambda : (ImageRequest.Builder) -> Unit {
  override fun invoke(builder: ImageRequest.Builder) = Unit
}
