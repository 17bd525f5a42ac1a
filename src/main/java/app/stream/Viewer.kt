/*
 * Single viewer of a shared trip, known only by name.
 */
package app.stream

data class Viewer(val name: String)
