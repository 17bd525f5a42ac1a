package app.navigation;

public final class EmitMapContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final LocationFlowCollector collector;

    public EmitMapContinuation(LocationFlowCollector mapFlowCollector, dk.e_2 continuation) {
        super(continuation);
        this.collector = mapFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
