/*
 * Holds no state; the marker parameter is accepted but not stored.
 */
package app.scaffold

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarker(marker: DefaultConstructorMarker)
