/*
 * Takes a permit from the owner's semaphore, then runs QueuedTask items from its queue until the
 * queue stays empty. With nothing queued it waits up to 30 seconds on lock. It then re-checks the
 * queue under the owner's schedulerLock and, if the queue is still empty, quits: it releases the
 * permit, wakes waiters on schedulerLock and clears the owner's workerThread or networkThread
 * reference. Producers must notify lock to wake an idle thread before the timeout.
 */
package app.measurement;

import android.os.Process;

import checks.Preconditions;

import strings.StringUtils;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    public final EventLogger measurement;
    /**
     * Set by the first quit, so the permit is released and the owner's reference cleared only
     * once; later calls do nothing.
     */
    public boolean interrupted = false;
    public final Object lock;
    public final BlockingQueue<QueuedTask> queue;

    public WorkerThread(EventLogger eventLogger, String str, BlockingQueue<QueuedTask> blockingQueue) {
        super();
        this.measurement = eventLogger;
        Preconditions.checkNotNull(str);
        Preconditions.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(str);
    }

    public final void onInterrupted(InterruptedException interruptedException) {
        this.measurement.getLogger().warning.logException(interruptedException, StringUtils.concat(getName(), " was interrupted"));
    }

    public final void quit() {
        synchronized (this.measurement.schedulerLock) {
            if (!this.interrupted) {
                this.measurement.semaphore.release();
                this.measurement.schedulerLock.notifyAll();
                // A thread that matches neither owner reference is logged as an error, but it
                // still releases its permit and marks itself quit.
                if (this == this.measurement.workerThread) {
                    this.measurement.workerThread = null;
                } else if (this == this.measurement.networkThread) {
                    this.measurement.networkThread = null;
                } else {
                    this.measurement.getLogger().error.log("Current scheduler thread is neither worker nor network");
                }
                this.interrupted = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries the acquire after each interruption, logging it, so tasks never run without a
        // permit.
        while (!acquired) {
            try {
                this.measurement.semaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                onInterrupted(e);
            }
        }
        try {
            // The starting priority is read once, so a task that inherits it gets that value back
            // after an earlier task lowered it to background.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                QueuedTask queuedTask = (QueuedTask) this.queue.poll();
                if (queuedTask != null) {
                    // Tasks that don't inherit the thread's priority run at background priority
                    Process.setThreadPriority(queuedTask.inheritPriority ? threadPriority : 10);
                    queuedTask.run();
                } else {
                    // Wait up to 30 seconds for new work before giving up the thread
                    synchronized (this.lock) {
                        // Checking again under lock avoids sleeping when a task arrived after poll
                        // returned null.
                        if (this.queue.peek() == null) {
                            try {
                                // An interruption ends the wait early, like a timeout, and the
                                // thread goes on to the quit check.
                                this.lock.wait(30000L);
                            } catch (InterruptedException e2) {
                                onInterrupted(e2);
                            }
                        }
                    }
                    // The re-check and quit happen together under schedulerLock, so a producer
                    // that enqueues while holding that lock can't add a task between the emptiness
                    // check and the quit.
                    synchronized (this.measurement.schedulerLock) {
                        if (this.queue.peek() == null) {
                            quit();
                            return;
                        }
                    }
                }
            }
        } finally {
            // quit also runs if a task throws, so the permit is returned; after a normal exit the
            // interrupted flag makes this second call do nothing.
            quit();
        }
    }
}
