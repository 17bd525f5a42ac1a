/*
 * Completion listener that copies only a failure into its task source: a failed task's exception
 * is set there, while a successful task is ignored.
 */
package location.internal;

import tasks.CompleteListener;
import tasks.Task;
import tasks.UploadResponse;

public final class TaskCompletionListener implements CompleteListener {

    public final UploadResponse taskSource;

    public TaskCompletionListener(UploadResponse taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(Task task) {
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                // Null check: a failed task without an exception throws NullPointerException here.
                exception.getClass();
                taskSource.setException(exception);
            }
    }
}
