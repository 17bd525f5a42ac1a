/*
 * Suspend body that, given a CoroutineScope, launches three child coroutines built from
 * BindingFactory, LazyFactoryIndex and RegisterAddress. It then returns Unit without waiting for
 * them. Passing EmptyCoroutineContext means each child inherits the scope's context and becomes a
 * child of the scope's job. Cancelling the scope therefore cancels all three, and a failure in one
 * propagates through that job.
 */
package app.battery3;

import kotlin.Unit;

import app.keyevent.ViewFinder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public LaunchAllCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    public final Continuation create(Object scope, Continuation continuation) {
        LaunchAllCoroutine coroutine = new LaunchAllCoroutine(2, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    /**
     * Builds a fresh instance through create and runs its body immediately. The body's return
     * value is ignored, and Unit is returned.
     */
    public final Object invoke(Object scope, Object continuationObj) {
        LaunchAllCoroutine coroutine = (LaunchAllCoroutine) create((CoroutineScope) scope, (Continuation) continuationObj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Starts the three child coroutines in the given scope
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;

        // CoroutineStart.DEFAULT schedules each child at once on the scope's dispatcher. They are
        // launched in this order, but the dispatcher decides when each actually runs.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BindingFactory(2, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LazyFactoryIndex(2, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegisterAddress(2, null));

        return Unit.INSTANCE;
    }
}
