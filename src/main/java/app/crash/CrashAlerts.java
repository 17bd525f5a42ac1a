/*
 * Holds one shared NotificationDispatcher, created when the class is first loaded.
 */
package app.crash;

public abstract class CrashAlerts {
    public static final NotificationDispatcher receiver = new NotificationDispatcher();
}
