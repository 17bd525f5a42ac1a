/*
 * Empty class with no members or behavior.
 */
package location.internal;

public final class LocationConstants {
}
