package app.dashboard6;

import kotlinx.coroutines.flow.MutableStateFlow;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.flow.StateFlowKt;

import Zj.r_2;

import bike.state.BikeStateRepository;
import app.core2.AppHolder;
import app.dashboard7.Dashboard;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class DashboardConstants {
    public static final Object unsetValue = null;
    public static Integer cachedLevel;
    // The signed-in user's info, mirrored on each change of connected user.
    public static Object state;
    public static final Object stateLazy;
    public static int counter;
    public static double ratio;

    public static final MutableStateFlow<Dashboard> statusState;

    public static final BehaviorSubject stateSubject;
    public static final BehaviorSubject eventSubject;

    public static final MutableStateFlow flagState;

    public static final r_2 lazyHolder;

    static {
        // All of this runs on first access to the class, so Koin must already be available by
        // then.
        Sm.a_2 koin = AppHolder.getKoin();
        Zj.k_2 mode = Zj.k_2.SYNCHRONIZED;
        Scope rootScope = koin.getScopeRegistry().getRootScope();
        // Synchronized lazies resolve their value once, on first getValue, even when several
        // threads ask at the same time.
        stateLazy = Zj.j_2.a(mode, new NotificationSource(rootScope, null, null));
        Scope repositoryScope = AppHolder.getKoin().getScopeRegistry().getRootScope();
        Zj.i_2 repositoryLazy = Zj.j_2.a(mode, new BikeStateRepositoryProvider(repositoryScope, null, null));
        ratio = 0.2390057361376673;
        // This passes the same literal as ratio, so keep the two in step if either changes.
        statusState = StateFlowKt.MutableStateFlow(new Dashboard(0, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 0.2390057361376673, 1048575, null));
        stateSubject = BehaviorSubject.k1();
        eventSubject = BehaviorSubject.k1();
        flagState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        lazyHolder = Zj.j_2.b(RaceRenderer.INSTANCE);
        Nl.f_2 koinScope = AppHolder.scope;
        kotlinx.coroutines.BuildersKt.launch(koinScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RaceLevel(2, null));
        kotlinx.coroutines.BuildersKt.launch(koinScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HelpFragment(2, null));
        // This forces repositoryLazy, so the repository is resolved during class initialization
        // rather than on demand.
        com.bumptech.glide.e_2.I(((BikeStateRepository) repositoryLazy.getValue()).observeUpdates(), LazyFactoryIndex.INSTANCE);
    }
}
