/*
 * Starts a new route refresh coroutine in the view model's scope on every change of remaining time
 * or distance.
 */
package app.navigation;

import androidx.lifecycle.ViewModelKt;

import app.keyevent.ViewFinder;

import com.google.android.libraries.navigation.Navigator;

public final class RemainingDistanceListener implements Navigator.RemainingTimeOrDistanceChangedListener {
    public final NavigationViewModel viewModel;

    public RemainingDistanceListener(NavigationViewModel navigationViewModel) {
        this.viewModel = navigationViewModel;
    }

    @Override
    public final void onRemainingTimeOrDistanceChanged() {
        // Each callback launches its own coroutine with no coalescing; viewModelScope cancels them
        // all when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, RouteRefreshCoroutineKt.routeRefreshCoroutine(this.viewModel));
    }
}
