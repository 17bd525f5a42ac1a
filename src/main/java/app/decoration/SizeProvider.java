/*
 * Supplies a divider thickness in pixels, read again on each offset and draw call.
 */
package app.decoration;

public interface SizeProvider {

    int getSize();
}
