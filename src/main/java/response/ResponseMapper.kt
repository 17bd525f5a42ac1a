/*
 * RxJava mapping function whose behaviour is chosen by kind. NICKNAME_MAPPER (0) takes the
 * nicknames from a NicknameResponse. PASSKEY_MAPPER, like any other kind, builds SetupValues from
 * a PasskeyResponse's passkey and SKU code. A value of the wrong type throws ClassCastException.
 */
package response

import app.integrations.SetupValues
import bike.cowboy.api.reponses.NicknameResponse
import bike.cowboy.api.reponses.PasskeyResponse
import io.reactivex.rxjava3.functions.Function

class ResponseMapper(private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                val result = value as NicknameResponse
                result.nicknames
            }
            else -> {
                val response = value as PasskeyResponse
                SetupValues(response.passkey, response.sku.code)
            }
        }
    }

    companion object {
        val NICKNAME_MAPPER = ResponseMapper(0)
        val PASSKEY_MAPPER = ResponseMapper(1)
    }
}
