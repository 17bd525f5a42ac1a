/*
 * Rx Function that unwraps a ReleaseWrapper by returning its value().
 */
package app.update

import io.reactivex.rxjava3.functions.Function
import network.ReleaseWrapper

object ValueExtractor : Function<ReleaseWrapper, Any?> {
  override fun apply(t: ReleaseWrapper) = t.value()

}
