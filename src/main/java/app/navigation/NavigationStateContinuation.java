/*
 * Keeps the suspended state of NavigationViewModel.refreshRoute. When resumed, it stores the
 * result, flags resumption in label and re-enters refreshRoute with itself.
 */
package app.navigation;

import bike.cowboy.corebusiness.battery.Battery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.google.android.libraries.navigation.RouteSegment;
import com.google.android.libraries.navigation.TimeAndDistance;

public final class NavigationStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Slots where refreshRoute can keep a route segment, time and distance, battery and view model
     * across a suspension.
     */
    public RouteSegment routeSegment;
    public TimeAndDistance timeAndDistance;
    public Battery battery;
    public NavigationViewModel viewModel;

    public final NavigationViewModel owner;

    public NavigationStateContinuation(NavigationViewModel navigationViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = navigationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.refreshRoute(this);
    }
}
