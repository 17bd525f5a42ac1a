/*
 * Holds one mutable count that starts at zero unless given.
 */
package app.counter

data class DeltaCounter(var count: Int = 0)
