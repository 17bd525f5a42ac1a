package app.rx.mapping

import okhttp3.ResponseBody as ReleaseWrapper
import io.reactivex.rxjava3.functions.Function

public object ResponseBodyMapper : Function<ReleaseWrapper, Any> {
  /**
   * A stateless object, so one instance serves every stream that uses it.
   */
  override fun apply(wrapper: ReleaseWrapper): Any = wrapper.bytes()
}
