/*
 * Runs one of two checks against the measurement context, picked by taskType. Type 0 disconnects
 * from the service after inactivity, and any other type only logs a warning that queued tasks have
 * been waiting a long time.
 */
package app.measurement;

public final class ConnectionCheckTask extends DiskCacheState {
    public final MeasurementContext service;
    public final int taskType;

    public ConnectionCheckTask(MeasurementContext measurementContext, MeasurementContext2 measurementContext2, int i) {
        super(measurementContext2);
        this.taskType = i;
        this.service = measurementContext;
    }

    @Override
    public final void runTask() {
        switch (this.taskType) {
            case 0:
                this.service.checkThread();
                // Disconnects only while connected, so a run after the connection is already gone
                // just returns.
                if (this.service.isConnected()) {
                    this.service.getLogger().info.log("Inactivity, disconnecting from the service");
                    this.service.disconnect();
                    return;
                }
                return;
            default:
                this.service.getLogger().warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
