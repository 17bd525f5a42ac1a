/*
 * Value type holding a source name plus checked and unchecked ColorSources. Equality, hashing and
 * the text form are all built from these three fields.
 */
package colors

import com.google.android.libraries.navigation.internal.kd.A_2
import provider.ColorSource
import provider.ResourceColorSource

class CheckedUncheckedColorProvider(
    val source: String,
    val checked: ColorSource,
    val unchecked: ColorSource
) : ColorProvider {

    companion object {}

    init {
        // Construction fails with IllegalArgumentException if either source is a
        // ResourceColorSource; the message includes source.
        require(checked !is ResourceColorSource && unchecked !is ResourceColorSource) {
            A_2.l("Cannot provide resource-backed ColorProviders to ", source)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CheckedUncheckedColorProvider) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (checked != other.checked) {
            return false
        }
        if (unchecked != other.unchecked) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from source's hash times 31. A_2.f receives checked along with that product, and
        // unchecked's hash is then added to its result.
        val result = source.hashCode() * 31
        val combined = A_2.f(checked, result, 31)
        return unchecked.hashCode() + combined
    }

    override fun toString(): String {
        return "CheckedUncheckedColorProvider(source=$source, checked=$checked, unchecked=$unchecked)"
    }
}
