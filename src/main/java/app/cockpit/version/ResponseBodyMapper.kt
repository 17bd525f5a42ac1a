/*
 * Reads an OkHttp response body fully into a ByteArray, typed as Any.
 */
package app.cockpit.version

import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody

object ResponseBodyMapper : Function<ResponseBody, Any> {
	override fun apply(t: ResponseBody): Any {
		return t.bytes()
	}
}
