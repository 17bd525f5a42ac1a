/*
 * Continuation that re-enters StateMachine.load for the outer machine when resumed.
 */
package app.state2;

import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation used to resume {@link StateMachine#load}. */
public final class ResumeState extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final StateMachine outerMachine;
    public StateMachine machine;
    public String tag;
    public Zj.c_2 job;
    public LinkedHashMap attributes;

    public ResumeState(StateMachine outer, fk.a_2 continuation) {
        super(continuation);
        outerMachine = outer;
    }

    @Override
    public Object invokeSuspend(Object value) {
        // The resumed value is stored and the sign bit of suspendFlags is set before load is
        // re-entered with a null argument, since load receives this object and can read both from
        // it.
        this.result = value;
        this.suspendFlags |= Integer.MIN_VALUE;
        return StateMachine.load(outerMachine, null, this);
    }
}
