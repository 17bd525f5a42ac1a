/*
 * Maps values for RxJava by kind: kind 0 truncates a Number to Int and clamps it into -100..-50
 * (10 gives -50); any other kind averages an Int list and truncates.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function

class ValueMapper<T : Any, R : Any>(
    private val kind: Int
) : Function<T,R> {

    override fun apply(input: T): R =
        when (kind) {
            0 -> (input as Number).toInt().coerceIn(-100, -50) as R
            else -> (input as List<Int>).average().toInt() as R
        }

    companion object {
        val CLAMP = ValueMapper<Int,Int>(0)
        val AVERAGE = ValueMapper<List<Int>,Int>(1)
    }
}
