/*
 * Builds a Transition from a DataSource; NoTransitionFactory ignores the source.
 */
package app.glide.transition;

import app.image.glide.DataSource;

public interface TransitionFactory {
    Transition build(DataSource dataSource);
}
