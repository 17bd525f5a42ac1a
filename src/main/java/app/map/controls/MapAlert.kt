package app.map.controls

/**
 * A theft alert the bike's owner received, shown on the find my bike screen: the body of the
 * notification, or its title when it has no body.
 */
class MapAlert(val title: String?, val body: String?) {
    fun message(): String? = body ?: title
}
