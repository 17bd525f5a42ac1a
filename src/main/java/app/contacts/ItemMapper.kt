package app.contacts

import app.auth.lambdas.UserRenderer
import app.fendetro.SafetyRenderer
import app.integrations.User
import app.safety.Contact
import io.reactivex.rxjava3.functions.Function

class ItemMapper(private val kind: Int) : Function<Any, Any> {
    /**
     * Kind 0 expects a Contact; every other kind renders a User: kind 1 its safety settings
     * (the safety screen's contacts), the others the user.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> ContactInfo(value as Contact)
        1 -> SafetyRenderer((value as User).safety)
        else -> UserRenderer(value as User)
    }

    companion object {
        val TO_CONTACT_INFO = ItemMapper(0)
        val RENDER_USER = ItemMapper(1)
        val RENDER_USER_ALT = ItemMapper(2)
    }
}
