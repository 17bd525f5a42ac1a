/*
 * Turns a data-item callback into a RaceLevel result and delivers it once through notifyAndClear.
 * The result holds the status from AnimationHelper.fromCode and, when the parcel carries a node, a
 * ChatType wrapping it; otherwise null.
 */
package wearable;

import apiimpl.ResultSink;

import util.AnimationHelper;

public final class DataItemCallbackHolder extends CallbackHolder {
    public DataItemCallbackHolder(ResultSink callback) {
        super(callback);
    }

    @Override // wearable.WearableCallbacks
    public final void onDataItemResult(DataItemParcel dataItemParcel) {
        ResultListener node = dataItemParcel.node;
        notifyAndClear(new RaceLevel(AnimationHelper.fromCode(dataItemParcel.code), node == null ? null : new ChatType(node)));
    }
}
