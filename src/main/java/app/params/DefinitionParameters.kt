package app.params

import kotlin.reflect.KClass

open class DefinitionParameters(
  val _values: List<Any?> = ArrayList(),
  val useFirst: Boolean? = null,
) {
  private var index = 0

  /**
   * Returns null when the current value is not a clazz instance, leaving it for the next call.
   */
  fun nextValue(clazz: KClass<*>): Any? {
    // advance only on a match and while more values remain
    val value = _values.getOrNull(index).takeIf { clazz.isInstance(it) }
    if (value != null && index < _values.lastIndex) index++
    return value
  }

  override fun toString() = "DefinitionParameters${_values.toList()}"
}
