/*
 * Works out a coil Size for a SizedView from its layout params, measured size and, optionally, its
 * padding. getSize returns null while either side is unusable. awaitSize then registers a
 * PreDrawSizeListener and parks the coroutine until a pre-draw pass produces a size. Both defaults
 * require the implementer to be a SizedView.
 */
package app.layout.size;

import coil.size.Dimension;
import coil.size.Size;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuationImpl;

import app.pager.UiCallback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public interface ViewSizeProvider extends SizeAwaiter {

    default Size getSize() {
        // An implementer that is not a SizedView makes this cast throw ClassCastException.
        SizedView sized = (SizedView) this;
        View view = sized.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without layout params the width is taken as -1, the MATCH_PARENT value, so
        // computeDimension falls back to the measured width.
        int layoutWidth = layoutParams == null ? -1 : layoutParams.width;
        int width = view.getWidth();
        int horizontalPadding = sized.includePadding ? view.getPaddingLeft() + view.getPaddingRight() : 0;
        Dimension widthDimension = computeDimension(layoutWidth, width, horizontalPadding);
        // Width is checked first, so an unusable width returns null without the height ever being
        // read.
        if (widthDimension == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        Dimension heightDimension = computeDimension(layoutParams2 != null ? layoutParams2.height : -1, view.getHeight(), sized.includePadding ? view.getPaddingBottom() + view.getPaddingTop() : 0);
        if (heightDimension == null) {
            return null;
        }
        return new Size(widthDimension, heightDimension);
    }

    /**
     * Takes the layout size minus padding if that is positive, otherwise the measured size minus
     * padding, otherwise null. For example, layout 200 with padding 20 gives Pixels(180).
     * MATCH_PARENT (-1) with a measured 1080 and padding 32 gives Pixels(1048), and an unmeasured
     * view with width 0 gives null.
     */
    static Dimension computeDimension(int layoutSize, int viewSize, int padding) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutSize == -2) {
            return Dimension.Undefined.INSTANCE;
        }
        int insetLayoutSize = layoutSize - padding;
        if (insetLayoutSize > 0) {
            return new Dimension.Pixels(insetLayoutSize);
        }
        int insetViewSize = viewSize - padding;
        if (insetViewSize > 0) {
            return new Dimension.Pixels(insetViewSize);
        }
        return null;
    }

    @Override
    default Object awaitSize(Continuation diskCacheState) {
        // A size that is already available is returned at once without suspending.
        Object size = getSize();
        if (size == null) {
            // Not measured yet: suspend until a pre-draw pass yields a usable size.
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(diskCacheState), 1);
            cancellableContinuation.initCancellability();
            ViewTreeObserver viewTreeObserver = ((SizedView) this).view.getViewTreeObserver();
            PreDrawSizeListener preDrawSizeListener = new PreDrawSizeListener(this, viewTreeObserver, cancellableContinuation);
            viewTreeObserver.addOnPreDrawListener(preDrawSizeListener);
            // Gives a UiCallback the view, the observer and the listener, to be run if the
            // coroutine is cancelled while waiting.
            cancellableContinuation.invokeOnCancellation(new UiCallback(this, viewTreeObserver, preDrawSizeListener, 13));
            // getResult yields COROUTINE_SUSPENDED until the listener resumes the continuation,
            // and awaitSize returns that marker to show it suspended.
            size = cancellableContinuation.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return size;
    }
}
