package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.xd.at;

public final class NativeQueueRunnable implements Runnable {

  public final NativeBackgroundExecutor executor;

  public NativeQueueRunnable(NativeBackgroundExecutor executor) {
    this.executor = executor;
  }

  @Override
  public void run() {
    final NativeBackgroundExecutor e = executor;
    try {
      at.k(e.nativeHandle != 0);
      at.k(e.executionPermit.availablePermits() == 0);
      e.nativeExecuteQueue(e.nativeHandle);
    } finally {
      e.executionPermit.release();
    }
  }
}
