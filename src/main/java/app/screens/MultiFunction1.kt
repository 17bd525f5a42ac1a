/*
 * Acts as a one-argument callback whose mode picks the result: mode 0 returns the stored value but
 * needs a Number argument, mode 1 calls each function in the stored list with the argument in
 * order, and other modes return whether the argument equals value.
 */
package app.screens

import kotlin.jvm.internal.Lambda

// 按 mode 分支：返回固定值、依次调用列表中的函数，或与固定值比较是否相等
class MultiFunction1(
    val value: Any?,
    val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                (p1 as Number).toInt()
                return value
            }
            1 -> {
                val functions = value as List<*>
                for (i in 0 until functions.size) {
                    @Suppress("UNCHECKED_CAST")
                    (functions[i] as (Any?) -> Any?).invoke(p1)
                }
            }
            else -> return p1 == value
        }
        return Unit
    }
}
