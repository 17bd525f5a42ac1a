/*
 * Describes one DataHolder row as a data event for debugging. It reads the integer event_type
 * column and prints 1 as changed, 2 as deleted and anything else as unknown. The data item part
 * comes from a NavigatorHolder built over the same holder, row and index.
 */
package wearable;

import com.google.android.gms.common.data.DataHolder;

import databuffer.DataHolderRef;

public final class DataEventRef extends DataHolderRef {
    public final int index;

    public DataEventRef(DataHolder dataHolder, int row, int index) {
        super(dataHolder, row);
        this.index = index;
    }

    @Override
    public final String toString() {
        String type;
        int row = this.row;
        int window = windowIndex;
        DataHolder dataHolder = this.dataHolder;
        dataHolder.k0(row, "event_type");
        if (dataHolder.B0[window].getInt(row, dataHolder.A0.getInt("event_type")) == 1) {
            type = "changed";
        } else {
            // The column is read a second time here only when the first read was not 1.
            int row2 = this.row;
            int window2 = windowIndex;
            dataHolder.k0(row2, "event_type");
            type = dataHolder.B0[window2].getInt(row2, dataHolder.A0.getInt("event_type")) == 2 ? "deleted" : "unknown";
        }
        return com.google.android.libraries.navigation.internal.kd.A_2.n("DataEventRef{ type=", type, ", dataitem=", new NavigatorHolder(dataHolder, this.row, this.index).toString(), " }");
    }
}
