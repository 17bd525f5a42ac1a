/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.search.placeui

val noOpBooleanCallback: (Boolean) -> Unit = {}
