/*
 * Installs a newly connected service client on the measurement context. The two modes do the same
 * steps and differ only in log level and message. Under the connection's lock each clears the
 * connecting flag and, if the context isn't already connected, sets its serviceClient, drains its
 * queue and schedules an upload.
 */
package app.measurement;

public final class ServiceConnectedTask implements Runnable {
    public final ConnectionState connection;
    public final int mode_;
    public final AppInstanceIdClient service;

    public ServiceConnectedTask(ConnectionState connectionState, AppInstanceIdClient appInstanceIdClient, int i) {
        this.mode_ = i;
        this.connection = connectionState;
        this.service = appInstanceIdClient;
    }

    @Override
    public final void run() {
        switch (this.mode_) {
            case 0:
                // Holding the connection's monitor orders this with other code that locks the same
                // object. The connecting flag is cleared even when the context is already
                // connected, and in that case the new client is ignored.
                synchronized (this.connection) {
                    this.connection.connecting = false;
                    if (!this.connection.measurement.isConnected()) {
                        this.connection.measurement.getLogger().info.log("Connected to service");
                        MeasurementContext measurementContext = this.connection.measurement;
                        AppInstanceIdClient appInstanceIdClient = this.service;
                        measurementContext.checkThread();
                        // serviceClient is assigned before drainQueue and scheduleUpload run, so
                        // both calls see the new client.
                        measurementContext.serviceClient = appInstanceIdClient;
                        measurementContext.drainQueue();
                        measurementContext.scheduleUpload();
                    }
                }
                return;
            default:
                synchronized (this.connection) {
                    this.connection.connecting = false;
                    if (!this.connection.measurement.isConnected()) {
                        this.connection.measurement.getLogger().debug.log("Connected to remote service");
                        MeasurementContext measurementContext2 = this.connection.measurement;
                        AppInstanceIdClient appInstanceIdClient2 = this.service;
                        measurementContext2.checkThread();
                        measurementContext2.serviceClient = appInstanceIdClient2;
                        measurementContext2.drainQueue();
                        measurementContext2.scheduleUpload();
                    }
                }
                return;
        }
    }
}
