/*
 * Suspend lambda mapping a status string and a verified flag to a TheftStatus, where UserStatus
 * infers the user status from the string.
 */
package app.jalbevik.ui;

import kotlin.ResultKt;
import bike.cowboy.api.models.UserStatus;

import app.integrations.TheftStatus;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class UserStatusMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String status;
    public boolean verified;

    /**
     * The arity is handed to the lambda base, and invoke always supplies 3.
     */
    public UserStatusMapper(int arity, Continuation value) {
        super(arity, value);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, so no TheftStatus is built from it.
        ResultKt.throwOnFailure($result);
        String var2 = this.status;
        boolean var4 = this.verified;
        return new TheftStatus(var4, UserStatus.Companion.infer(var2));
    }

    @Override
    public final Object invoke(Object var1, Object var2, Object var3) {
        String status = (String) var1;
        boolean verified = (Boolean) var2;
        Continuation continuation = (Continuation) var3;
        UserStatusMapper mapper = new UserStatusMapper(3, continuation);
        mapper.status = status;
        mapper.verified = verified;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }
}
