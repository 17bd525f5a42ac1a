/*
 * Value-style scope handed to image content slots: it bundles the parent scope, the ImagePainter
 * and the display settings, forwards calls to a on to the parent, and defines equality, hashing
 * and text over all eight fields, so two scopes built from equal inputs compare equal.
 */
package app.ui.image

class SubcomposeImageScopeImpl(
    @JvmField val parentScope: C.y_2,
    @JvmField val painter: ImagePainter,
    @JvmField val contentDescription: String?,
    @JvmField val alignment: g0.d_2,
    @JvmField val contentScale: z0.n_2,
    @JvmField val alpha: Float,
    @JvmField val colorFilter: m0.C_2?,
    @JvmField val clipToBounds: Boolean
) : SubcomposeImageScope, C.y_2 {

    /**
     * Delegates unchanged, so the result is whatever the wrapped parent scope returns for the same
     * arguments.
     */
    override fun a(modifier: androidx.compose.ui.Modifier, childAlignment: g0.e_2): androidx.compose.ui.Modifier {
        return parentScope.a(modifier, childAlignment)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SubcomposeImageScopeImpl) {
            return false
        } else if (parentScope != other.parentScope) {
            return false
        } else if (painter != other.painter) {
            return false
        } else if (contentDescription != other.contentDescription) {
            return false
        } else if (alignment != other.alignment) {
            return false
        } else if (contentScale != other.contentScale) {
            return false
        } else if (alpha.compareTo(other.alpha) != 0) {
            return false
        } else if (colorFilter != other.colorFilter) {
            return false
        } else {
            return clipToBounds == other.clipToBounds
        }
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold in the same field order as equals; a null description
        // or color filter contributes 0.
        var result = parentScope.hashCode()
        result = result * 31 + painter.hashCode()
        result = result * 31 + (contentDescription?.hashCode() ?: 0)
        result = result * 31 + alignment.hashCode()
        result = result * 31 + contentScale.hashCode()
        result = result * 31 + alpha.hashCode()
        result = result * 31 + (colorFilter?.hashCode() ?: 0)
        result = result * 31 + clipToBounds.hashCode()
        return result
    }

    override fun toString(): String {
        // Every field appears here, so two scopes that are equal print the same text.
        return "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter, contentDescription=$contentDescription, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter, clipToBounds=$clipToBounds)"
    }
}
