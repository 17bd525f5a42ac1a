/*
 * Cancel listener built around a cancel token, which the constructor does not store.
 */
package location.internal;

import common.ICancelToken;
import tasks.CancelListener;

public final class CancelTokenCallback implements CancelListener {

    public CancelTokenCallback(ICancelToken cancelToken) {
    }
}
