/*
 * A suspend lambda of two arguments whose body only checks its resume value for a failure, then
 * completes with Unit without suspending or emitting anything.
 */
package app.flow;

import account.Disconnected;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmitLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return (new EmitLambda(2, continuation));
    }
    
    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        // Builds a fresh instance, since create ignores its first argument, and runs the body at
        // once with Unit. The body's return value is dropped and Unit is returned.
        EmitLambda lambda = (EmitLambda) create(flowCollector, (Continuation) continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the stored exception if the lambda was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        // read but never used
        Disconnected disconnected = Disconnected.INSTANCE;
        return Unit.INSTANCE;
    }
}
