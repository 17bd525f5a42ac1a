/*
 * Abstract base for message handlers, fixing two integers, order and priority, at construction;
 * subclasses implement dispatch for each ChatType.
 */
package app.handlers2;

import X3.ChatType;

public abstract class Handler2 {
    public final int order;
    public final int priority;
    
    public Handler2(int order, int priority) {
        this.order = order;
        this.priority = priority;
    }
    
    public abstract void dispatch(ChatType message);
}
