package app.solneZo;

import app.dashboard3.DashboardStatus;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ChallengeLevelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pair;
    public final ChallengeViewModel viewModel;

    public ChallengeLevelUpdater(ChallengeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChallengeLevelUpdater updater = new ChallengeLevelUpdater(viewModel, continuation);
        updater.pair = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object pair, Object continuation) {
        ChallengeLevelUpdater updater = (ChallengeLevelUpdater) create((Pair) pair, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the second half of the pair is read, and it must be a DashboardStatus or the cast
        // throws.
        DashboardStatus dashboardStatus = (DashboardStatus) ((Pair) this.pair).getSecond();
        Integer num = dashboardStatus.dashboard.levelOverride;
        // A set levelOverride wins over defaultLevel. Override 3 with default 1 gives level 3, and
        // a null override gives 1.
        int i = num != null ? num.intValue() : dashboardStatus.dashboard.defaultLevel;
        viewModel.level = i;
        return Unit.INSTANCE;
    }
}
