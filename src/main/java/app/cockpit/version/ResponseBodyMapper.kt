package app.cockpit.version

import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody as ReleaseWrapper

/**
 * It has no state, so one instance serves every stream.
 */
object ResponseBodyMapper : Function<ReleaseWrapper, Any> {
	override fun apply(t: ReleaseWrapper): Any {
		return t.bytes()
	}
}
