/*
 * Base state: a ListWrapper store created per instance and an int revision starting at zero.
 */
package app.state2;

import ak.ListWrapper;

public class StateBase {
    public final ListWrapper store = new ListWrapper();
    public int revision;
}
