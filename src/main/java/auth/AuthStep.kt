package auth

/**
 * The steps of the sign-up form in the order they are shown: each step's [stepIndex] is one above
 * the previous one. Forgotten password is a single step of its own, outside that order.
 */
enum class AuthStep(val stepIndex: Int) {
    EMAIL(0),
    FIRSTNAME(1),
    LASTNAME(2),
    PHONE(3),
    PASSWORD(4),
    NICKNAME(5),
    FORGOTTEN_PASSWORD(-1),
}
