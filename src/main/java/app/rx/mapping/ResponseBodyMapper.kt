/*
 * Maps a response body to its full byte array, which is read into memory at once.
 */
package app.rx.mapping

import okhttp3.ResponseBody
import io.reactivex.rxjava3.functions.Function

public object ResponseBodyMapper : Function<ResponseBody, Any> {
  override fun apply(wrapper: ResponseBody): Any = wrapper.bytes()
}
