/*
 * Takes a nullable DefaultConstructorMarker argument but keeps no field or members.
 */
package app.battery2

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(marker: DefaultConstructorMarker?)
