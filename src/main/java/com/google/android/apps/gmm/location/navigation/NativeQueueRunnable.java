package com.google.android.apps.gmm.location.navigation;

import com.google.common.base.Preconditions;

public final class NativeQueueRunnable implements Runnable {

  public final NativeBackgroundExecutor executor;

  public NativeQueueRunnable(NativeBackgroundExecutor executor) {
    this.executor = executor;
  }

  @Override
  public void run() {
    final NativeBackgroundExecutor e = executor;
    try {
      Preconditions.checkState(e.nativeHandle != 0);
      Preconditions.checkState(e.executionPermit.availablePermits() == 0);
      e.nativeExecuteQueue(e.nativeHandle);
    } finally {
      e.executionPermit.release();
    }
    // A task queued after the native run but before the release found the permit taken and was
    // not scheduled, so the queue is checked again now that the permit is free.
    synchronized (e) {
      if (e.nativeHandle != 0) {
        e.maybeSchedule();
      }
    }
  }
}
