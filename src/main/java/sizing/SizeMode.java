/*
 * Marker interface for size modes; it declares no members of its own.
 */
package sizing;

public interface SizeMode {
}
