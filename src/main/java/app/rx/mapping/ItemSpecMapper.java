/*
 * Maps each emitted number to a DfuState.Progress holding its int value, with both other arguments
 * fixed at 1.
 */
package app.rx.mapping;

import dfu.DfuState;

import io.reactivex.rxjava3.functions.Function;

public final class ItemSpecMapper implements Function {
    public static final ItemSpecMapper INSTANCE = new ItemSpecMapper();

    @Override
    public final Object apply(Object p) {
        return new DfuState.Progress(((Number) p).intValue(), 1, 1);
    }
}
