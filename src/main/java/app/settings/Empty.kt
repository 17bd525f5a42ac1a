/*
 * A Result whose value is null, kept as one shared instance.
 */
package app.settings

object Empty : Result(null)
