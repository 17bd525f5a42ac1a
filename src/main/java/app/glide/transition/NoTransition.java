/*
 * Transition that does nothing. Its single shared instance returns false without touching the
 * adapter, and FACTORY hands out that same instance for every DataSource.
 */
package app.glide.transition;

import app.image.glide.DataSource;

import com.bumptech.glide.request.target.g_2;

public class NoTransition implements Transition {
    public static final NoTransition NO_TRANSITION = new NoTransition();
    public static final NoTransitionFactory FACTORY = new NoTransitionFactory();

    public static class NoTransitionFactory implements TransitionFactory {
        @Override
        public final Transition build(DataSource dataSource) {
            return NoTransition.NO_TRANSITION;
        }
    }

    @Override
    public final boolean transition(Object current, g_2 adapter) {
        return false;
    }
}
