package app.debug;

import app.bootstrap.PreferenceKeys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import datastore.DataStoreExtensionsKt;
import prefs.AppPreferences;
import ui.view.StateLiveDataKt;

public final class BooleanStateViewModel extends ViewModel {

    public final LiveData state;

    public BooleanStateViewModel() {
        // Observers get the STATE_KEY preference flow as LiveData, with Boolean.FALSE passed as
        // its default.
        this.state = StateLiveDataKt.toStateLiveData(DataStoreExtensionsKt.preferenceFlow(AppPreferences.getDataStore(), PreferenceKeys.STATE_KEY, Boolean.FALSE));
    }
}
