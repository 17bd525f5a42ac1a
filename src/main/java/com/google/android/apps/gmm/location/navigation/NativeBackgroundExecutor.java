package com.google.android.apps.gmm.location.navigation;

import com.google.android.apps.gmm.jni.util.NativeHelper;
import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Runs queued native tasks on a background executor, at most one run at a time.
 */
final class NativeBackgroundExecutor {

  static {
    NativeHelper.ensureLibraryLoaded();
    nativeInitClass();
  }

  public final Executor executor;
  public final Semaphore executionPermit;
  /**
   * Volatile so a queue run on the executor thread sees the zero written by destroy().
   */
  public volatile long nativeHandle;

  private static native boolean nativeInitClass();
  private static native long nativeCreateNativeBackgroundExecutor();
  private native void nativeDeleteNativeBackgroundExecutor(long nativeHandle);
  private native int nativeQueueSize(long nativeHandle);

  public NativeBackgroundExecutor(Executor executor) {
    this.executor = executor;
    // A single permit keeps at most one queue run in flight; NativeQueueRunnable releases it when
    // done.
    this.executionPermit = new Semaphore(1);
    nativeHandle = nativeCreateNativeBackgroundExecutor();
  }

  public synchronized void destroy() {
    if (nativeHandle != 0) {
      // Waits for any running queue run to finish, so the native object is never deleted under it.
      executionPermit.acquireUninterruptibly();
      nativeDeleteNativeBackgroundExecutor(nativeHandle);
      // Zero marks the executor as destroyed, so a second destroy(), e.g. from finalize(), does
      // nothing.
      nativeHandle = 0;
    }
  }

  public native void nativeExecuteQueue(long nativeHandle);

  public synchronized void maybeSchedule() {
    // Must not be called after destroy().
    Preconditions.checkState(nativeHandle != 0);
    if (nativeQueueSize(nativeHandle) == 0) {
      return;
    }
    // If the permit is taken, a run is already queued or running; it drains the queue and, once it
    // has released the permit, checks the queue again.
    if (!executionPermit.tryAcquire()) {
      return;
    }
    executor.execute(new NativeQueueRunnable(this));
  }

  @Override
  public final void finalize() {
    // Frees the native object if destroy() was never called.
    destroy();
  }
}
