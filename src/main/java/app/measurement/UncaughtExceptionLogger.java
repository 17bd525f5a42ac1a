/*
 * Handles uncaught exceptions by logging the throwable as an error, tagged with a thread name that
 * was given at construction and must not be null.
 */
package app.measurement;

import checks.Preconditions;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final EventLogger measurement;
    public final String threadName;

    public UncaughtExceptionLogger(EventLogger eventLogger, String str) {
        this.measurement = eventLogger;
        Preconditions.checkNotNull(str);
        this.threadName = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.measurement.getLogger().error.logException(th, this.threadName);
    }
}
