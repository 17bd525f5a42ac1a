/*
 * Concrete status callback binder holding the task source that the stub's dispatch completes.
 */
package location.internal;

import tasks.UploadResponse;

public final class LocationStatusCallbacks extends LocationStatusCallbackStub {

    public final UploadResponse taskSource;

    public LocationStatusCallbacks(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }
}
