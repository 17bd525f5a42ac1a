/*
 * Animates a newly loaded Drawable in over whatever the adapter currently shows. It builds a
 * two-layer TransitionDrawable, starts it for durationMillis and hands it to the adapter to
 * display.
 */
package app.glide.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.target.g_2;

public class CrossFadeTransition implements Transition {
    public final boolean crossFade;
    public final int durationMillis;

    public CrossFadeTransition(int durationMillis, boolean crossFade) {
        this.durationMillis = durationMillis;
        this.crossFade = crossFade;
    }

    @Override
    public final boolean transition(Object current, g_2 adapter) {
        // current must be a Drawable, or this cast throws ClassCastException.
        Drawable drawable = (Drawable) current;
        Drawable currentDrawable = adapter.getCurrentDrawable();
        if (currentDrawable == null) {
            // When nothing is shown yet, a ColorDrawable of color 0, which is fully transparent,
            // is the first layer, so the image fades in from blank.
            currentDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, drawable});
        // When false, the old layer stays fully drawn while the new one fades in over it; when
        // true, the old layer also fades out.
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.durationMillis);
        adapter.setDrawable(transitionDrawable);
        return true;
    }
}
