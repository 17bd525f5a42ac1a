/*
 * Start and end insets, in pixels, trimmed from the two ends of each divider
 * VerticalDividerDecoration draws.
 */
package app.decoration;

public interface EdgeSize {

    int getEnd();

    int getStart();
}
