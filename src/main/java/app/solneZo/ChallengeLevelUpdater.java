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
        // Only the first half of the pair (challengeFlow emits the status first, then the challenge
        // state) is read, and it must be a DashboardStatus or the cast throws.
        DashboardStatus dashboardStatus = (DashboardStatus) ((Pair) this.pair).getFirst();
        Integer num = dashboardStatus.dashboard.getTripDurationInSecs();
        // A set trip duration wins over the time since unlock. A duration of 3 with an unlock time
        // of 1 gives 3, and a null duration gives 1.
        int i = num != null ? num.intValue() : dashboardStatus.dashboard.getUnlockTime();
        viewModel.level = i;
        return Unit.INSTANCE;
    }
}
