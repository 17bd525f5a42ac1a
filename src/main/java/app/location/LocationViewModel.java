/*
 * Keeps the device location in a LiveData for the UI, fed by fused location updates. The
 * constructor seeds it with the last known location when fine location is granted, or with null
 * otherwise. getLocation starts updates and returns a distinct-until-changed view of the data.
 * requestLocationUpdates removes any earlier callback before registering a new one, and
 * stopLocationUpdates and onCleared unregister it, so at most one callback from this view model
 * stays registered.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.core2.AppHolder;

import bike.cowboy.coreui.ReactiveViewModel;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import location.LocationProviders;

import permissions.BluetoothPermissions;

public final class LocationViewModel extends ReactiveViewModel {

    public final FusedLocationProviderClient client;
    public LocationUpdateCallback listener;
    public final MutableLiveData locationData = new MutableLiveData<>();
    public boolean requested;

    public LocationViewModel() {
        Context context = AppHolder.getContext();
        client = LocationServices.getFusedLocationProviderClient(context);
        // A result of 0 from checkSelfPermission means granted; postValue delivers the seed on the
        // main thread later, so it may not be visible right after construction.
        locationData.postValue(androidx.core.content.ContextCompat.checkSelfPermission(AppHolder.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 ? LocationProviders.lastKnownLocation() : null);
    }

    public LiveData getLocation() {
        // Each call restarts updates and wraps locationData in a new distinctUntilChanged
        // LiveData, so observers only see values that differ from the last one emitted.
        requestLocationUpdates();
        return Transformations.distinctUntilChanged(locationData);
    }

    public void requestLocationUpdates() {
        // Without coarse location permission nothing is requested and locationData keeps its seed
        // value.
        if (!BluetoothPermissions.INSTANCE.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            return;
        }
        // Asks for an update every 3000 ms, never faster than 3000 ms, with delivery delayed at
        // most 3000 ms and only after the device has moved 30 meters.
        LocationRequest.Builder builder = new LocationRequest.Builder(104, 3000);
        builder.setWaitForAccurateLocation(false);
        builder.setMinUpdateIntervalMillis(3000);
        builder.setMaxUpdateDelayMillis(3000);
        builder.setMinUpdateDistanceMeters(30);
        LocationRequest request = builder.build();
        if (listener != null) {
            client.removeLocationUpdates(listener);
        }
        listener = new LocationUpdateCallback(this);
        client.requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    /** Stops the location updates requested last, if any; the last location is kept. */
    public void stopLocationUpdates() {
        if (listener != null) {
            client.removeLocationUpdates(listener);
        }
        listener = null;
        requested = false;
    }

    @Override public void onCleared() {
        super.onCleared();
        if (listener != null) {
            client.removeLocationUpdates(listener);
        }
        listener = null;
    }
}
