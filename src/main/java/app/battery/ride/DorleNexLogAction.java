package app.battery.ride;

import Zj.K_2;

import app.logging.Logger2;

import bike.cowboy.corebusiness.battery.DorleNex;

import dk.e_2;

import fk.j_2;

import mk.n_2;

public final class DorleNexLogAction extends j_2 implements n_2 {
    public Object mode;

    public DorleNexLogAction(int arity, e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        // A fresh action per value keeps each mode in its own instance.
        DorleNexLogAction action = new DorleNexLogAction(2, completion);
        action.mode = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DorleNexLogAction action = (DorleNexLogAction) create((DorleNex) value, (e_2) completion);
        K_2 unit = K_2.a;
        // The body runs straight through without suspending, so the caller always gets K_2.a back.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ek.a_2 coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
        bh.b_2.U(result);
        // Logged under the "Battery" tag. A null mode prints as "null" in the message.
        Logger2.log("Ride mode: " + ((DorleNex) this.mode), "Battery", null, null, 12);
        return K_2.a;
    }
}
