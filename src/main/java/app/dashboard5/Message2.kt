/*
 * Serializable text message with two variants that differ only by type.
 */
package app.dashboard5

import java.io.Serializable

sealed class Message2(
  val message: String
): Serializable {
  class TextMessage (message: String): Message2(message)
  class SecondaryMessage (message: String): Message2(message)
}
