/*
 * Checks on the worker thread whether the app may register triggers and, if so, hands the
 * registration to AppMeasurementManager.
 */
package app.measurement;

public final class TriggerRegistrationTask implements Runnable {
    public final MeasurementContext2 service;

    public TriggerRegistrationTask(MeasurementContext2 measurementContext2) {
        this.service = measurementContext2;
    }

    @Override
    public final void run() {
        MeasurementContext2 measurementContext2 = this.service;
        PropertyConverter propertyConverter = measurementContext2.propertyConverter;
        MeasurementContext2.checkComponent(propertyConverter);
        propertyConverter.checkOnWorkerThread();
        // Only an eligibility result of 1 proceeds. registerTriggers then runs on a newly started
        // thread, so run returns without waiting for it, and any other result only logs a warning.
        if (propertyConverter.getTriggerEligibility() == 1) {
            AppMeasurementManager appMeasurementManager = measurementContext2.measurementManager;
            MeasurementContext2.checkManager(appMeasurementManager);
            Runnable runnable = () -> {
                appMeasurementManager.registerTriggers();
            };
            new Thread(runnable).start();
            return;
        }
        AppLogger appLogger = measurementContext2.appLogger;
        MeasurementContext2.checkLogger(appLogger);
        appLogger.warn.log("registerTrigger called but app not eligible");
    }
}
