/*
 * Concrete geofencer callback binder that carries the task source which the stub's dispatch
 * settles.
 */
package location.internal;

import tasks.UploadResponse;

public final class GeofencerCallbacks extends GeofencerCallbackStub {

    public final UploadResponse taskSource;

    public GeofencerCallbacks(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }
}
