/*
 * Remote call that obtains a location for the given request parameters and exposes a way to cancel
 * it. With the CURRENT_LOCATION_CALL feature it sends the parameters in one blocking transaction,
 * receives a cancel token binder in the reply and lets LocationStatusCallbacks settle the task.
 * Without it, it validates the parameters, converts them into a LocationRequest, starts updates
 * through a separate task source and forwards only that task's failure to the caller's task. On
 * both paths the optional callback receives a cancel listener.
 */
package location.internal;

import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import io.sentry.p1_2;

import apiinternal.ListenerRegistration;
import apiinternal.RegistrationHolder;
import apiinternal.RemoteCall;
import binder.ParcelableClient;
import common.CancelTokenProxy;
import common.ICancelToken;
import common.Preconditions;
import location.Features;
import location.LocationRequestParams;
import tasks.CancelTokenConsumer;
import tasks.CompleteListener;
import tasks.UploadResponse;

public final class SettingsCheckExecutor implements RemoteCall {

    public final LocationRequestParams requestParams;

    public final CancelTokenConsumer callback;

    public SettingsCheckExecutor(LocationRequestParams requestParams, CancelTokenConsumer callback) {
        this.requestParams = requestParams;
        this.callback = callback;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        LocationRequestParams requestParams = this.requestParams;
        CancelTokenConsumer callback = this.callback;
        LocationClient locationClient = (LocationClient) client;
        UploadResponse taskSource = (UploadResponse) task;
        locationClient.getClass();
        if (locationClient.hasFeature(Features.CURRENT_LOCATION_CALL)) {
            ParcelableClient geofencer = (GeofencerProxy) locationClient.getService();
            LocationStatusCallbacks statusCallbacks = new LocationStatusCallbacks(taskSource);
            Parcel parcel = geofencer.obtainParcel();
            ParcelHelper.writeParcelable(parcel, requestParams);
            ParcelHelper.writeStrongInterface(parcel, statusCallbacks);
            // Unlike the one-way calls elsewhere, this waits for a reply because the reply carries
            // the cancel token binder.
            Parcel first = geofencer.transact(87, parcel);
            IBinder ibinder = first.readStrongBinder();
            ICancelToken cToken;
            // A null binder yields a null token, which is still wrapped and handed to the
            // callback.
            if (ibinder == null) {
                cToken = null;
            } else {
                // queryLocalInterface returns the object itself when the binder lives in this
                // process; otherwise the binder is wrapped in a CancelTokenProxy.
                IInterface proxyInterface = ibinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                cToken = proxyInterface instanceof ICancelToken ? (ICancelToken) proxyInterface
                        : new CancelTokenProxy(ibinder, "com.google.android.gms.common.internal.ICancelToken", 3);
            }
            // The reply is recycled once the binder has been read from it.
            first.recycle();
            // The callback is optional; with null, the caller gets no cancel handle.
            if (callback != null) {
                callback.consume(new CancelTokenCallback(cToken));
            }
        } else {
            ResultCallbackSubscriber resultCallbackSubscriber = new ResultCallbackSubscriber(locationClient, taskSource);
            // The registration holder is built from a subscriber holding the client and the
            // caller's task.
            RegistrationHolder registrationHolder = new RegistrationHolder(resultCallbackSubscriber);
            ListenerRegistration registration = registrationHolder.registration;
            // Null check on the holder's registration: it throws NullPointerException before any
            // request is built.
            registration.getClass();
            p1_2 updateListener = new p1_2(registrationHolder, 7, taskSource, false);
            // A separate task source receives the update request's outcome, so requestUpdates
            // never completes the caller's task directly.
            UploadResponse uploadResponse = new UploadResponse();
            LocationRequest.Builder builder = new LocationRequest.Builder(requestParams.priority, 0L);
            builder.c = 0L;
            long durationMillis = requestParams.durationMillis;
            // Example: durationMillis 0 or any negative value fails here with
            // IllegalArgumentException.
            Preconditions.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
            builder.e = durationMillis;
            int granularity = requestParams.granularity;
            // Only 0, 1 and 2 pass; granularity 3 throws with the message "granularity 3 must be a
            // Granularity.GRANULARITY_* constant".
            if (granularity != 0 && granularity != 1 && granularity != 2) {
                throw new IllegalArgumentException(String.format("granularity %d must be a Granularity.GRANULARITY_* constant",
                        granularity));
            }
            builder.j = granularity;
            long maxUpdateAgeMillis = requestParams.maxUpdateAgeMillis;
            // -1 is the only negative value accepted; -2, for example, is rejected.
            Preconditions.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                    maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L);
            builder.i = maxUpdateAgeMillis;
            builder.m = requestParams.bypass;
            builder.b(requestParams.workSource);
            builder.h = true;
            String attributionTag = requestParams.attributionTag;
            // The attribution tag is copied only below API level 30; from level 30 on it is not
            // set on the builder.
            if (Build.VERSION.SDK_INT < 30) {
                builder.l = attributionTag;
            }
            builder.n = requestParams.impersonation;
            // All checks above run before this call, so invalid parameters throw before any update
            // is requested.
            locationClient.requestUpdates(updateListener, builder.a(), uploadResponse);
            CompleteListener completeListener = new TaskCompletionListener(taskSource);
            // TaskCompletionListener forwards only failure; a successful inner task does not
            // complete the caller's task through this listener.
            uploadResponse.task.addOnCompleteListener(completeListener);
            if (callback != null) {
                // This path hands the callback a CancelCallback built from the client and
                // registration instead of a token.
                callback.consume(new CancelCallback(locationClient, registration));
            }
        }
    }
}
