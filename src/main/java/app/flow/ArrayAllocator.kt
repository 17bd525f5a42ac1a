/*
 * Supplies an array sized to suppliers, with one null slot per flow.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

public class ArrayAllocator<R>(
  public val suppliers: Array<out Flow<R?>>
) : Function0<Array<Any?>> {
  override fun invoke(): Array<Any?> = arrayOfNulls<Any>(suppliers.size)
}
