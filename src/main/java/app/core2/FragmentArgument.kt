/*
 * Property delegate that keeps a Fragment argument in the fragment's arguments Bundle, keyed by
 * the property's name. Reads go through readArgument, which loads from the Bundle on first access
 * and then serves the cached value. setValue writes through writeArgument and refreshes the cache.
 * writeArgument creates the Bundle if it is missing and chooses the put method by the value's
 * runtime type.
 */
package app.core2

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that reads a [Fragment] argument stored under the property's name.
 * The value is read once and cached.
 */
class FragmentArgument<T : Any> : ReadOnlyProperty<Fragment, T> {
    /**
     * Cache of the last value read or written; while it is null, each read goes back to the
     * Bundle.
     */
    private var value: T? = null


    /**
     * Delegates to readArgument, so the Bundle is touched only until one read succeeds.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        readArgument(thisRef, property)

    /** Stores [value] in the fragment's arguments under the property's name, see [writeArgument]. */
    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        writeArgument(thisRef, property, value)
        this.value = value
    }

    fun readArgument(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            // Reading before any arguments exist throws instead of returning a default.
            val args =
                thisRef.arguments
                    ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            value = args.get(property.name) as T
        }
        return value ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> writeArgument(
            fragment: Fragment,
            property: KProperty<*>,
            value: T
        ) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            val bundle = fragment.arguments ?: throw IllegalStateException(
                "Type ${value::class.java.canonicalName} of property ${property.name} is not supported"
            )
            val k = property.name
            // The first matching branch wins: a String goes to putString rather than
            // putCharSequence or putSerializable, and a Bundle to putBundle rather than
            // putParcelable. Types with no own branch, such as Boolean or Double, fall through to
            // putSerializable.
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (value) {
                is String -> bundle.putString(k, value)
                is Int -> bundle.putInt(k, value)
                is Short -> bundle.putShort(k, value)
                is Long -> bundle.putLong(k, value)
                is Byte -> bundle.putByte(k, value)
                is ByteArray -> bundle.putByteArray(k, value)
                is Char -> bundle.putChar(k, value)
                is CharArray -> bundle.putCharArray(k, value)
                is CharSequence -> bundle.putCharSequence(k, value)
                is Float -> bundle.putFloat(k, value)
                is Bundle -> bundle.putBundle(k, value)
                is Binder -> bundle.putBinder(k, value)
                is Parcelable -> bundle.putParcelable(k, value)
                is Serializable -> bundle.putSerializable(k, value as Serializable)
                else -> throw IllegalStateException(
                    "Type ${value::class.java.canonicalName} of property ${property.name} is not supported"
                )
            }
        }
    }
}
