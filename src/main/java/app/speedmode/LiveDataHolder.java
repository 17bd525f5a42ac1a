/*
 * View model holding one MutableLiveData, created without a value until something sets it.
 */
package app.speedmode;

import androidx.lifecycle.MutableLiveData;

import bike.cowboy.coreui.ReactiveViewModel;

public final class LiveDataHolder extends ReactiveViewModel {

    public final MutableLiveData liveData;

    public LiveDataHolder() {
        liveData = new MutableLiveData<>();
    }
}
