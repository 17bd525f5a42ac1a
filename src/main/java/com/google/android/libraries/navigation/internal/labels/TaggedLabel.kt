package com.google.android.libraries.navigation.internal.labels

import com.google.android.libraries.navigation.internal.common.Bounds
import com.google.android.libraries.navigation.internal.proto.LabelProto

/**
 * A map label with its placement state and bounds.
 */
class TaggedLabel(
  @JvmField val proto: LabelProto,
  private val isFromPaint: Boolean,
  private val id: Int,
  private val visibility: Int,
  private val point: Bounds,
  private val labelAttentionData: Bounds,
  private val renderedBounds: Bounds
) : TaggedLabelBase() {
  /** Returns a proto representation of the label. */
  override fun proto(): LabelProto = proto

  /** Returns whether the label comes from paint. */
  override fun isFromPaint(): Boolean = isFromPaint

  /** Returns the id of the label. */
  override fun id(): Int = id

  /** Returns the visibility of the label. */
  override fun visibility(): Int = visibility

  /** Returns the point of the label. */
  override fun point(): Bounds = point

  /** Returns the attention data of the label. */
  override fun labelAttentionData(): Bounds = labelAttentionData

  /** Returns the bounds of the rendered label. */
  override fun renderedBounds(): Bounds = renderedBounds

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // Accepts any TaggedLabelBase and compares through its accessors; all seven fields must match.
    if (other is TaggedLabelBase) {
      if (proto == other.proto() &&
        isFromPaint == other.isFromPaint() &&
        id == other.id() &&
        visibility == other.visibility() &&
        point == other.point() &&
        labelAttentionData == other.labelAttentionData() &&
        renderedBounds == other.renderedBounds()
      ) {
        return true
      }
    }
    return false
  }

  /**
   * Covers the same seven fields as equals, in the same order, so equal labels hash alike.
   */
  override fun hashCode(): Int {
    val proto = this.proto
    var protoHash: Int
    // Mutable protos are hashed each time; otherwise the hash is memoized on the proto.
    if (proto.isMutable()) {
      protoHash = proto.computeHashCode()
    } else {
      // A memoized value of 0 means not yet computed, so a proto whose real hash is 0 is
      // recomputed on every call.
      protoHash = proto.memoizedHashCode
      if (protoHash == 0) {
        protoHash = proto.computeHashCode()
        proto.memoizedHashCode = protoHash
      }
    }
    // isFromPaint contributes 1231 or 1237, the Boolean hashes for true and false; each step is (h
    // * 1000003) xor the next term.
    return ((((((protoHash xor 1000003) * 1000003 xor (if (isFromPaint) 1231 else 1237)) * 1000003 xor id) *
      1000003 xor visibility) * 1000003 xor point.hashCode()) * 1000003 xor labelAttentionData.hashCode()) *
      1000003 xor renderedBounds.hashCode()
  }

  override fun toString(): String {
    // Any visibility outside 1 to 5, including 0 or negative values, prints as TRUMPED.
    val visibilityName = when (visibility) {
      1 -> "PLACED_FULLY"
      2 -> "SECONDARY_HIDDEN"
      3 -> "TERTIARY_HIDDEN"
      4 -> "SECONDARY_AND_TERTIARY_HIDDEN"
      5 -> "REPRESSED"
      else -> "TRUMPED"
    }
    return "TaggedLabel{proto=$proto, isFromPaint=$isFromPaint, id=$id, visibility=$visibilityName, " +
      "point=$point, labelAttentionData=$labelAttentionData, renderedBounds=$renderedBounds}"
  }
}
