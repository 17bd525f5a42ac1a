/*
 * Concrete settings callback binder holding the task source that the stub completes with the
 * settings result.
 */
package location.internal;

import tasks.UploadResponse;

public final class SettingsResultCallback extends SettingsCallbackStub {

    public final UploadResponse taskSource;

    public SettingsResultCallback(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }
}
