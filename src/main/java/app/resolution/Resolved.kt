package app.resolution

/**
 * A value that a registry resolved.
 */
class Resolved(val value: Any?)
