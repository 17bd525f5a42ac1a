/*
 * Forwards navigator arrival events to the view model as a final-destination flag.
 */
package app.navigation;

import com.google.android.libraries.navigation.ArrivalEvent;
import com.google.android.libraries.navigation.Navigator;

public final class ArrivalEventListener implements Navigator.ArrivalListener {
    public final NavigationViewModel viewModel;

    public ArrivalEventListener(NavigationViewModel navigationViewModel) {
        this.viewModel = navigationViewModel;
    }

    @Override
    public final void onArrival(ArrivalEvent arrivalEvent) {
        // postValue accepts any calling thread; values posted before the main thread picks them up
        // collapse to the last one.
        this.viewModel.arrivedLiveData.postValue(arrivalEvent.isFinalDestination());
    }
}
