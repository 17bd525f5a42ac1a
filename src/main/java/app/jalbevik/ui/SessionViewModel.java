/*
 * View model state made of one LiveData holder and a hasLoaded flag.
 */
package app.jalbevik.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SessionViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData<>();
    public boolean hasLoaded;
}
