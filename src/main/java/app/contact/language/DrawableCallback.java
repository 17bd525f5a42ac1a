/*
 * Adapts an image-loading Target to a single callback: a loaded drawable is handed to
 * onSuccessAction, while start and error events are ignored, so no placeholder or error drawable
 * ever reaches the caller.
 */
package app.contact.language;

import android.graphics.drawable.Drawable;

import coil.target.Target;
import kotlin.jvm.functions.Function1;

public final class DrawableCallback implements Target {

    public final Function1 onSuccessAction;

    public DrawableCallback(Function1 onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public final void onStart(Drawable placeholder) {
    }

    @Override
    public final void onError(Drawable error) {
    }

    @Override
    public final void onSuccess(Drawable result) {
        this.onSuccessAction.invoke(result);
    }
}
