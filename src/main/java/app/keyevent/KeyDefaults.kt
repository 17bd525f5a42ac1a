package app.keyevent

/**
 * Has no members, so referring to it only creates the single instance.
 */
object KeyDefaults
