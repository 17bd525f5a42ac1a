/*
 * Waits for a view to reach a usable size. Before each draw pass it asks the provider for a Size.
 * Once one exists, it unregisters itself and resumes the waiting coroutine with that Size.
 */
package app.layout.size;

import coil.size.Size;
import kotlinx.coroutines.CancellableContinuationImpl;

import android.view.ViewTreeObserver;

public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final CancellableContinuationImpl continuation;
    /**
     * Ensures the continuation is resumed at most once, because a second resume is an error.
     */
    public boolean resumed;
    public final ViewTreeObserver observer;

    public final ViewSizeProvider provider;

    public PreDrawSizeListener(ViewSizeProvider viewSizeProvider, ViewTreeObserver viewTreeObserver, CancellableContinuationImpl cancellableContinuation) {
        this.provider = viewSizeProvider;
        this.observer = viewTreeObserver;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeProvider viewSizeProvider = this.provider;
        Size size = viewSizeProvider.getSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // Calls on a ViewTreeObserver that is no longer alive throw IllegalStateException. In
            // that case removal goes through the view's current observer, reached by casting the
            // provider to SizedView.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                ((SizedView) viewSizeProvider).view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Returning true lets the draw pass go ahead whether or not a size was found. With no
        // size, the listener stays registered and tries again on the next pass.
        return true;
    }
}
