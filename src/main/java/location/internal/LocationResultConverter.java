/*
 * Continuation that copies a finished task's outcome into another task source, a Location on
 * success and the exception on failure, and always returns null.
 */
package location.internal;

import android.location.Location;

import tasks.Continuation;
import tasks.Task;
import tasks.UploadResponse;

public final class LocationResultConverter implements Continuation {

    public final UploadResponse taskSource;

    public LocationResultConverter(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            taskSource.setLocationResult((Location) task.getResult());
            return null;
        }
        Exception e = task.getException();
        // Null check: a failed task with no exception throws NullPointerException here rather than
        // setting a null exception.
        e.getClass();
        taskSource.setException(e);
        return null;
    }
}
