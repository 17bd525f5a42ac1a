/*
 * Holds the primary, secondary and tertiary bounds of a map label as an immutable value, with
 * equality, hashing and text built from all three.
 */
package com.google.android.libraries.navigation.internal.labels

import com.google.android.libraries.navigation.internal.common.Bounds
import com.google.android.libraries.navigation.internal.screen.ScreenRect

/** Primary, secondary and tertiary bounds of a map label. */
class LabelAttentionData(
  private val primaryBounds: ScreenRect,
  private val secondaryBounds: Bounds,
  private val tertiaryBounds: Bounds
) : LabelAttentionDataBase() {
  override fun primaryBounds(): ScreenRect = primaryBounds

  override fun secondaryBounds(): Bounds = secondaryBounds
  override fun tertiaryBounds(): Bounds = tertiaryBounds

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // Compares against any LabelAttentionDataBase through its accessors, so another implementation
    // with equal bounds also counts as equal.
    if (other is LabelAttentionDataBase) {
      if (primaryBounds == other.primaryBounds() &&
        secondaryBounds == other.secondaryBounds() &&
        tertiaryBounds == other.tertiaryBounds()
      ) {
        return true
      }
    }
    return false
  }

  /**
   * Folds the three hashes in declaration order, multiplying by 1000003 between them, so swapping
   * the secondary and tertiary bounds usually changes the hash.
   */
  override fun hashCode(): Int =
    ((primaryBounds.hashCode() xor 1000003) * 1000003 xor secondaryBounds.hashCode()) * 1000003 xor
      tertiaryBounds.hashCode()

  override fun toString(): String =
    "LabelAttentionData{primaryBounds=$primaryBounds, secondaryBounds=$secondaryBounds, " +
      "tertiaryBounds=$tertiaryBounds}"
}
