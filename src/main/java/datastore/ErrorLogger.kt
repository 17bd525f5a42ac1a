/*
 * RxJava error consumer that logs each throwable through logNonFatal. Every branch of the when
 * does the same thing, so LOG_ERROR_0 to LOG_ERROR_4 behave alike and differ only in their index.
 */
package datastore

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger(private val index: Int) : Consumer<Throwable> {

    override fun accept(exception: Throwable) {
        when (index) {
            0 -> exception.logNonFatal()
            1 -> exception.logNonFatal()
            2 -> exception.logNonFatal()
            3 -> exception.logNonFatal()
            else -> exception.logNonFatal()
        }
    }

    companion object {
        val LOG_ERROR_0 = ErrorLogger(0)
        val LOG_ERROR_1 = ErrorLogger(1)
        val LOG_ERROR_2 = ErrorLogger(2)
        val LOG_ERROR_3 = ErrorLogger(3)
        val LOG_ERROR_4 = ErrorLogger(4)
    }
}
