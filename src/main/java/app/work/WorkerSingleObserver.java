package app.work;

import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import x4.j_2;

/**
 * Bridges a Single to the completer: success and error complete it, and run disposes the
 * subscription after cancellation.
 */
public final class WorkerSingleObserver implements SingleObserver, Runnable {
    public final j_2 completer = new j_2();
    public Disposable disposable;

    public WorkerSingleObserver() {
        this.completer.a(this, RxWorker.z0);
    }

    @Override
    public final void onError(Throwable e) {
        this.completer.k(e);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public final void onSuccess(Object result) {
        this.completer.j(result);
    }

    @Override
    public final void run() {
        // Dispose the subscription once the future has been cancelled.
        Object value = this.completer.b;
        if (value instanceof x4.a_2) {
            Disposable disposable2 = this.disposable;
            // Null when cancellation comes before onSubscribe; then there is nothing to dispose.
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
    }
}
