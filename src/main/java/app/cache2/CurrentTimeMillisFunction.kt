/*
 * Supplies the current wall-clock time in milliseconds as a function.
 */
package app.cache2

internal object CurrentTimeMillisFunction : Function0<Long> {
  override fun invoke(): Long {
    return System.currentTimeMillis()
  }
}
