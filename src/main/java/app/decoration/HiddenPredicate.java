/*
 * Decides per row index whether a divider and its reserved space are suppressed.
 */
package app.decoration;

public interface HiddenPredicate {

    boolean isHidden(int i);
}
