package app.navigation;

public final class EmitCombineContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final BooleanStateMapper collector;

    public EmitCombineContinuation(BooleanStateMapper booleanStateMapper, dk.e_2 continuation) {
        super(continuation);
        this.collector = booleanStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
