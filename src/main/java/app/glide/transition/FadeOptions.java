/*
 * Holds a fade duration in milliseconds, which is 300 when none is given.
 */
package app.glide.transition;

public class FadeOptions {
    public final int durationMillis;

    public FadeOptions() {
        this(300);
    }

    public FadeOptions(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
