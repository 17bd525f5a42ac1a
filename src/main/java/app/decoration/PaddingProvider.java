/*
 * Insets trimmed from the top and bottom of each divider HorizontalDividerDecoration draws.
 */
package app.decoration;

public interface PaddingProvider {

    int getEndPadding();

    int getStartPadding();
}
