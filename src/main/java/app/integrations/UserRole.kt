package app.integrations

/** A user's role, from the role name the API sends; staff roles see internal tools. */
enum class UserRole {
    USER,
    DEV,
    ADMIN,
    SUPPORT,
    REPAIR,
    EMPLOYEE
}
