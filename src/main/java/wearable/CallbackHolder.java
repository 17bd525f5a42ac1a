/*
 * Keeps a ResultSink that notifyAndClear feeds at most one result; later calls find the field null
 * and do nothing.
 */
package wearable;

import api.ApiResult;

import apiimpl.ResultSink;

public class CallbackHolder extends LockBackend {
    public ResultSink callback;

    public CallbackHolder(ResultSink callback) {
        this.callback = callback;
    }

    // Delivers the result once and drops the callback afterwards.
    public final void notifyAndClear(ApiResult result) {
        ResultSink callback = this.callback;
        if (callback != null) {
            // setResult runs before the field is cleared, so if it throws, the callback stays set.
            callback.setResult(result);
            this.callback = null;
        }
    }
}
