/*
 * Suspend lambda that logs each RideMode it receives under the "Battery" tag. create makes a fresh
 * instance holding the value in mode, and invoke runs that instance's body at once. invokeSuspend
 * does the logging, so every call works on its own instance.
 */
package app.battery.ride;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.Logger2;

import bike.cowboy.corebusiness.battery.RideMode;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RideModeLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object mode;

    public RideModeLogAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches the two arguments of Function2; the receiving lambda itself is not
        // changed.
        RideModeLogAction action = new RideModeLogAction(2, completion);
        action.mode = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a RideMode and the second argument a Continuation, or these casts
        // throw ClassCastException.
        RideModeLogAction action = (RideModeLogAction) create((RideMode) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs straight through without suspending, so the caller always gets Unit.INSTANCE back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before anything is logged.
        ResultKt.throwOnFailure(result);
        // String concatenation calls the mode's toString; a null mode prints as "null".
        Logger2.log("Ride mode: " + ((RideMode) this.mode), "Battery");
        return Unit.INSTANCE;
    }
}
