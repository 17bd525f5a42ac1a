/*
 * A coroutine body that registers the app's NavigationService for navigation updates and then
 * starts guidance on the shared navigator held by NavigationManager. It finishes in one pass
 * without suspending and returns Unit.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import app.core2.AppHolder;

import bike.cowboy.app.features.map.navigation.NavigationService;

import com.google.android.libraries.navigation.NavigationUpdatesOptions;
import com.google.android.libraries.navigation.Navigator;

public final class StartGuidanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartGuidanceCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartGuidanceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown before anything is registered.
        ResultKt.throwOnFailure(obj);
        Navigator navigator = NavigationManager.navigator;
        // Registration comes before startGuidance and is skipped when the navigator is null; the
        // options preview one next step and use the app's display metrics.
        if (navigator != null) {
            navigator.registerServiceForNavUpdates(AppHolder.getContext().getPackageName(), NavigationService.class.getName(), NavigationUpdatesOptions.builder().setNumNextStepsToPreview(1).setDisplayMetrics(AppHolder.getContext().getResources().getDisplayMetrics()).setGeneratedStepImagesType(1).build());
        }
        // The navigator is read afresh here, so guidance starts whenever it is set at this point.
        Navigator navigator2 = NavigationManager.navigator;
        if (navigator2 != null) {
            navigator2.startGuidance();
        }
        return Unit.INSTANCE;
    }

    public StartGuidanceCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
