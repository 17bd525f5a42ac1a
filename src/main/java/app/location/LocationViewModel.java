package app.location;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.core2.AppHolder;

import bike.cowboy.coreui.ReactiveViewModel;

import com.google.android.gms.location.LocationRequest;

import location.LocationProviders;

import permissions.BluetoothPermissions;

public final class LocationViewModel extends ReactiveViewModel {

    public final Kf.i_2 client;
    public LocationUpdateCallback listener;
    public final MutableLiveData locationData = new MutableLiveData<>();
    public boolean requested;

    public LocationViewModel() {
        Context context = AppHolder.getContext();
        client = new Kf.i_2(context);
        // Seeded with the last location only when the fine location check returns 0, otherwise
        // null; postValue delivers it on the main thread later.
        locationData.postValue(androidx.core.content.ContextCompat.checkSelfPermission(AppHolder.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 ? LocationProviders.lastKnownLocation() : null);
    }

    public LiveData getLocation() {
        // Each call requests updates again and replaces listener; observers only see values that
        // differ from the previous one.
        requestLocationUpdates();
        return Transformations.distinctUntilChanged(locationData);
    }

    public void requestLocationUpdates() {
        // Without coarse location permission nothing is requested and listener stays as it was.
        if (!BluetoothPermissions.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            return;
        }
        LocationRequest.Builder builder = new LocationRequest.Builder(104, 3000);
        builder.h = false;
        builder.c = 3000;
        builder.d = 3000;
        builder.g = 30;
        LocationRequest request = builder.build();
        listener = new LocationUpdateCallback(this);
        client.f(request, listener);
    }

    @Override public void onCleared() {
        super.onCleared();
        if (listener != null) {
            GoogleApi api = client;
            String simpleName = Of.i_2.class.getSimpleName();
            Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty");
            api.doUnregisterEventListener(new mf.l_2(listener, simpleName), 2418).g(Kf.f_2.b, Kf.c_2.b);
        }
        // Set to null even when no listener was registered, so a repeated onCleared removes
        // nothing.
        listener = null;
    }
}
