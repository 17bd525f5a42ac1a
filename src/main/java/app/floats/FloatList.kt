/*
 * Float buffer whose logical length is fixed at the initial array's size; toArray copies only that
 * many values.
 */
package app.floats

class FloatList(
  bufferWithData: FloatArray
) : GrowableBuffer() {

  private var data: FloatArray = bufferWithData

  private var length = bufferWithData.size

  init {
    ensureCapacity(10)
  }

  override fun toArray() = data.copyOf(length)

  override fun ensureCapacity(minCapacity: Int) {
    if (data.size < minCapacity) {
      // For example, with size 3 and a minimum of 10, doubling gives 6, so 10 is used.
      val newSize = data.size * 2
      data = data.copyOf(if (minCapacity < newSize) newSize else minCapacity)
    }
  }

  override fun size() = length
}
