/*
 * An immutable value pairing a library name with a version, rejecting a null version. Equality,
 * hash and text form all use both fields.
 */
package si

class LibraryVersion(libraryName: String, version: String?) {
    val libraryName: String
    val version: String

    init {
        if (version == null) {
            throw NullPointerException("Null version")
        }
        this.libraryName = libraryName
        this.version = version
    }

    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj is LibraryVersion) {
            if (libraryName.equals(obj.libraryName)
                && version.equals(obj.version)
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Multiplication binds tighter than the infix xor, so this is ((name hash xor 1000003)
        // times 1000003) xor version hash, with Int overflow wrapping silently.
        return (libraryName.hashCode() xor 1000003) * 1000003 xor version.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LibraryVersion{")
        sb.append("libraryName=")
        sb.append(libraryName)
        sb.append(", ")
        sb.append("version=")
        sb.append(version)
        sb.append("}")
        return sb.toString()
    }
}
