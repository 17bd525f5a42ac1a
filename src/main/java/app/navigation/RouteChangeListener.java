/*
 * Starts a route update coroutine in the view model's scope each time the navigator reports a
 * changed route.
 */
package app.navigation;

import androidx.lifecycle.ViewModelKt;

import app.keyevent.ViewFinder;

import com.google.android.libraries.navigation.Navigator;

public final class RouteChangeListener implements Navigator.RouteChangedListener {
    public final NavigationViewModel viewModel;

    public RouteChangeListener(NavigationViewModel navigationViewModel) {
        this.viewModel = navigationViewModel;
    }

    @Override
    public final void onRouteChanged() {
        // Each route change starts a separate coroutine, which viewModelScope cancels when the
        // view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, RouteUpdateCoroutineKt.routeUpdateCoroutine(this.viewModel));
    }
}
