/*
 * Bridges the navigator's route result callback to a suspended coroutine. An OK status resumes it
 * with a State.Success carrying Unit. Any other status is logged by name and resumes it with a
 * NavigationException failure.
 */
package app.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import bike.cowboy.app.features.map.navigation.NavigationException;
import bike.cowboy.coreui.State;

import com.google.android.libraries.navigation.ListenableResultFuture;
import com.google.android.libraries.navigation.Navigator;

import logging.Logger2;

public final class RouteStatusResultListener implements ListenableResultFuture.OnResultListener<Navigator.RouteStatus> {
    public final Continuation continuation;

    public RouteStatusResultListener(Continuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onResult(Navigator.RouteStatus routeStatus) {
        if (routeStatus == Navigator.RouteStatus.OK) {
            // The return keeps the failure branch from resuming the same continuation a second
            // time.
            this.continuation.resumeWith(new State.Success(Unit.INSTANCE));
            return;
        }
        Logger2.log(com.google.android.libraries.navigation.internal.kd.A_2.l("Error setting route: ", routeStatus.name()));
        this.continuation.resumeWith(ResultKt.createFailure(new NavigationException(routeStatus)));
    }
}
