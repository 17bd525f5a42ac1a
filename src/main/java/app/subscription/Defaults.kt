/*
 * Declares an empty singleton object with no members.
 */
package app.subscription

object Defaults
