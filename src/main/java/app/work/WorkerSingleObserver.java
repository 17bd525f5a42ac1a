/*
 * Bridges an RxJava Single to a SettableFuture: success and error complete the future, and
 * cancelling the future disposes the subscription. The constructor adds this object as a listener
 * that SynchronousExecutor runs on the completing thread. run therefore fires on every completion,
 * but it disposes only after a cancel.
 */
package app.work;

import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.futures.SettableFuture;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class WorkerSingleObserver implements SingleObserver, Runnable {
    public final SettableFuture completer = SettableFuture.create();
    /**
     * Null until onSubscribe runs; if the future is cancelled before then, run has nothing to
     * dispose.
     */
    public Disposable disposable;

    public WorkerSingleObserver() {
        this.completer.addListener(this, new SynchronousExecutor());
    }

    @Override
    public final void onError(Throwable e) {
        // Once the future is done, a later set or setException has no effect.
        this.completer.setException(e);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public final void onSuccess(Object result) {
        this.completer.set(result);
    }

    @Override
    public final void run() {
        // Dispose the subscription once the future has been cancelled.
        if (this.completer.isCancelled()) {
            // A cancel before onSubscribe leaves this null, and the dispose is skipped.
            Disposable disposable2 = this.disposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
    }
}
