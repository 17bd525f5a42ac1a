/*
 * Holds no state; its constructor accepts a nullable DefaultConstructorMarker and discards it.
 */
package servicedetail

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarker(marker: DefaultConstructorMarker?)
