/*
 * Lists user statuses with their wire strings; infer returns the constant whose string matches
 * exactly, or null for null or unknown input.
 */
package bike.cowboy.api.models

enum class UserStatus(val status: String) {

    ACCIDENTAL("accidental"),
    LOST("lost"),
    RECOVERED("recovered");

    companion object {
        fun infer(status: String?) =
            UserStatus.values().find { it.status == status }
    }
}
