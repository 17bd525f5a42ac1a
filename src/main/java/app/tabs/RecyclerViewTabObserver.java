/*
 * Adapter observer that responds to every kind of change notification, whatever its range or
 * payload, with the same single call to mediator.b().
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTabObserver extends RecyclerView.b_2 {
    /**
     * Receives all notifications; the position, count and payload arguments are ignored, so the
     * mediator gets no detail about what changed.
     */
    public final com.google.android.material.tabs.h_2 mediator;

    public RecyclerViewTabObserver(com.google.android.material.tabs.h_2 mediator) {
        this.mediator = mediator;
    }

    @Override
    public final void a() {
        mediator.b();
    }

    @Override
    public final void b() {
        mediator.b();
    }

    @Override
    public final void c(int i, int i2, Object obj) {
        mediator.b();
    }

    @Override
    public final void d(int i, int i2) {
        mediator.b();
    }

    @Override
    public final void e(int i, int i2) {
        mediator.b();
    }

    @Override
    public final void f(int i, int i2) {
        mediator.b();
    }
}
