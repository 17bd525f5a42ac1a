package app.dashboard6;

// Continuation state for CollectorWrapper.emit.
public final class EmitContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final CollectorWrapper collector;

    public EmitContinuation(CollectorWrapper collectorWrapper, dk.e_2 continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption of emit; the low bits of label hold the resume point.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
