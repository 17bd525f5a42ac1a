package strings

import app.core.AppContext

/**
 * String helpers shared by Kotlin and Java code. Resource lookups use the application context.
 */
object StringUtils {
    /** The string resource [resId]; [expression] only names the call site. */
    @JvmStatic
    fun getString(resId: Int, expression: String): String = AppContext.context().getString(resId)

    @JvmStatic
    fun getCheckedString(resId: Int, expression: String): String = getString(resId, expression)

    /** The parts' string forms, one after another, with nothing between them. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString(separator = "")

    @JvmStatic
    fun join(vararg parts: Any?): String = concat(*parts)

    /** [text] without any occurrence of [remove]; an empty [remove] leaves it unchanged. */
    @JvmStatic
    fun remove(text: String, remove: String): String = if (remove.isEmpty()) text else text.replace(remove, "")
}
