/*
 * An empty final class with no fields or methods.
 */
package wearable;

public final class ParcelConstants {
}
