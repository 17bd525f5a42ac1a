/*
 * Two-argument suspend lambda that turns a pair of booleans into a BindingFactory built from both
 * values. create copies the incoming pair onto a fresh instance, and invoke runs create and then
 * invokeSuspend straight away. invokeSuspend returns its result without ever suspending.
 */
package app.milestone;

import app.common.Pair2;
import app.common.Unit;

import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;

import app.dashboard2.BindingFactory;

import app.functions.Function2;

import kotlin.ResultKt;

public final class BooleanPairMapperCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create and read once in invokeSuspend. It must be a Pair2 whose two slots hold
     * Boolean values.
     */
    public Object pair;

    public BooleanPairMapperCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BooleanPairMapperCoroutine coroutine = new BooleanPairMapperCoroutine(2, completion);
        coroutine.pair = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BooleanPairMapperCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Pair2 values = (Pair2) this.pair;
        // Unboxing throws NullPointerException if either slot is null, and ClassCastException if a
        // slot is not a Boolean.
        boolean first = (Boolean) values.first;
        boolean second = (Boolean) values.second;
        return new BindingFactory(first, second);
    }
}
