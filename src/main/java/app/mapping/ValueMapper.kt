package app.mapping

import io.reactivex.rxjava3.functions.Function

class ValueMapper<T,R>(
    private val kind: Int
) : Function<T,R> {

    /**
     * Kind 0 reads the input as a Number, any other kind as a List; a wrong type throws.
     */
    override fun apply(input: T): R =
        when (kind) {
            0 -> sk.m_2.g((input as Number).toInt(), -100, -50) as R
            else -> ak.L_2.C(input as List<*>).toInt() as R
        }

    companion object {
        val CLAMP = ValueMapper<Int,Int>(0)
        val AVERAGE = ValueMapper<List<Int>,Int>(1)
    }
}
