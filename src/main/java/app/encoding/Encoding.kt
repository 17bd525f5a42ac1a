/*
 * Identifies an encoding by a non-null name; a null name throws at construction. Equality and
 * hashing both use only that name.
 */
package app.encoding

public class Encoding(
  name: String?,
) {
  /**
   * The name of the encoding, used as an identifier.
   */
  public val name: String = name ?: throw NullPointerException("name is null")

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Encoding) {
      return false
    }
    return name == other.name
  }

  override fun hashCode(): Int {
    // XOR with a constant keeps equal names at equal hashes.
    return name.hashCode() xor 0x000f4243
  }

  override fun toString(): String {
    return "Encoding{name=\"$name\"}"
  }
}
