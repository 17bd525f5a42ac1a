/*
 * Consumers that only cast their input: id 0 casts to ReadResult and any other id to Throwable, so
 * any other type throws ClassCastException.
 */
package app.uart

import io.reactivex.rxjava3.functions.Consumer

class NullCheckConsumer(val defaultId: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (defaultId) {
            0 -> obj as ReadResult
            else -> obj as Throwable
        }
    }

    companion object {
        val RESULT_CHECK = NullCheckConsumer(0)
        val ERROR_CHECK = NullCheckConsumer(1)
    }
}
