/*
 * Applies a new consent state for AppMeasurementManager in a fixed order: it stores the state,
 * updates the timestamp with startTime, and applies the state with eventTime and the forced flag.
 * Only when the consent-change flag is enabled does it then report the change from previousState
 * to the new state. Because the state is stored first, the manager already holds the new consent
 * when it is applied and reported.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.X4_2;

public final class DeferredEventTask implements Runnable {
    public final AppMeasurementManager service;
    public final ConsentState event;
    public final long startTime;
    public final long eventTime;
    public final boolean isForced;
    public final ConsentState previousState;

    public DeferredEventTask(AppMeasurementManager appMeasurementManager, ConsentState consentState, long j, long j10, boolean z, ConsentState consentState2) {
        this.service = appMeasurementManager;
        this.event = consentState;
        this.startTime = j;
        this.eventTime = j10;
        this.isForced = z;
        this.previousState = consentState2;
    }

    @Override
    public final void run() {
        ConsentState consentState = this.event;
        AppMeasurementManager appMeasurementManager = this.service;
        appMeasurementManager.setConsent(consentState);
        appMeasurementManager.updateTimestamp(this.startTime, false);
        AppMeasurementManager.applyConsentState(appMeasurementManager, this.event, this.eventTime, true, this.isForced);
        X4_2.a();
        if (((MeasurementContext2) appMeasurementManager.owner).config.isEnabled(null, FeatureFlags.consentChangeFlag)) {
            AppMeasurementManager.notifyConsentChange(appMeasurementManager, this.event, this.previousState);
        }
    }
}
