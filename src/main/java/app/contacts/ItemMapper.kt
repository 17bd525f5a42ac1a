package app.contacts

import app.auth.lambdas.UserRenderer
import app.integrations.User as UserProfile2
import app.safety.Contact
import io.reactivex.rxjava3.functions.Function

class ItemMapper(private val kind: Int) : Function<Any, Any> {
    /**
     * Kind 0 expects a Contact; every other kind renders a UserProfile2, so kinds 1 and 2 behave
     * alike.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> ContactInfo(value as Contact)
        1 -> UserRenderer(value as UserProfile2)
        else -> UserRenderer(value as UserProfile2)
    }

    companion object {
        val TO_CONTACT_INFO = ItemMapper(0)
        val RENDER_USER = ItemMapper(1)
        val RENDER_USER_ALT = ItemMapper(2)
    }
}
