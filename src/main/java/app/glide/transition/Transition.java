/*
 * Applies a transition for a new value through an adapter; the implementations here return true
 * only after setting its drawable.
 */
package app.glide.transition;

import com.bumptech.glide.request.target.g_2;

public interface Transition {
    boolean transition(Object current, g_2 adapter);
}
