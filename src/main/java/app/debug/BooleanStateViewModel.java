/*
 * Exposes one boolean preference from the app data store as observable state, reading STATE_KEY as
 * a flow with Boolean.FALSE passed as its default.
 */
package app.debug;

import app.bootstrap.PreferenceKeys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import datastore.DataStoreExtensionsKt;
import bike.cowboy.coreui.State;
import storage.AppDataStore;
import ui.view.StateLiveDataKtKt;

public final class BooleanStateViewModel extends ViewModel {

    public final LiveData<State<Boolean>> state;

    public BooleanStateViewModel() {
        this.state = StateLiveDataKtKt.toStateLiveData(DataStoreExtensionsKt.preferenceFlow(AppDataStore.INSTANCE.dataStore(), PreferenceKeys.STATE_KEY, Boolean.FALSE));
    }
}
