/*
 * Static holder whose initializer runs once, on first use of the class, and wires dashboard state.
 * It resolves two lazies from the Koin root scope and creates the shared state flows and subjects.
 * It then launches two coroutines on AppHolder.scope and subscribes to the bike repository's
 * distinct-state stream. Callers read and write the public static fields directly, with no locking
 * of their own.
 */
package app.dashboard6;

import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;

import bike.state.BikeStateRepository;
import app.core2.AppHolder;
import app.dashboard7.Dashboard;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class DashboardConstants {
    public static final Object unsetValue = null;
    public static Integer cachedLevel;
    // The signed-in user's info, mirrored on each change of connected user.
    public static Object state;
    public static final Lazy stateLazy;
    public static int counter;
    public static double ratio;

    public static final MutableStateFlow<Dashboard> statusState;

    public static final BehaviorSubject<Object> stateSubject;
    public static final BehaviorSubject eventSubject;

    public static final MutableStateFlow<Boolean> flagState;

    public static final Lazy lazyHolder;

    static {
        // AppHolder must already hold a Koin instance, because this initializer fetches it before
        // anything else.
        Koin koin = AppHolder.getKoin();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        Scope rootScope = koin.getScopeRegistry().getRootScope();
        // SYNCHRONIZED mode makes the first getValue from any thread resolve the provider once,
        // and every later caller gets that same instance.
        stateLazy = LazyKt.lazy(mode, new NotificationSource(rootScope, null, null));
        Scope repositoryScope = AppHolder.getKoin().getScopeRegistry().getRootScope();
        // Kept local because its only use is at the end of this initializer, where getValue forces
        // it at once.
        Lazy repositoryLazy = LazyKt.lazy(mode, new BikeStateRepositoryProvider(repositoryScope, null, null));
        ratio = 0.2390057361376673;
        // The default Dashboard's humanEfficiencyFactor is the same literal as ratio, so keep the
        // two in step if either changes.
        statusState = StateFlowKt.MutableStateFlow(new Dashboard());
        // Created with no initial item, so subscribers receive nothing until the first onNext and
        // then always get the latest value.
        stateSubject = BehaviorSubject.create();
        eventSubject = BehaviorSubject.create();
        // Starts false, so collectors see a value straight away rather than waiting for a first
        // emission.
        flagState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // The single-argument lazy uses Kotlin's default synchronized mode.
        lazyHolder = LazyKt.lazy(RaceRenderer.INSTANCE);
        CoroutineScope koinScope = AppHolder.scope;
        // Both launches use DEFAULT start, so the coroutines are scheduled as soon as any field of
        // this class is first touched.
        kotlinx.coroutines.BuildersKt.launch(koinScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RaceLevel());
        kotlinx.coroutines.BuildersKt.launch(koinScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HelpFragment());
        // Forcing repositoryLazy here resolves BikeStateRepository during class initialization
        // rather than later.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(((BikeStateRepository) repositoryLazy.getValue()).observeDistinctStates(), LazyFactoryIndex.INSTANCE);
    }
}
