package app.groups.picture;

import groups.Group2;

/**
 * Navigation actions a screen in this package asks of its host.
 */
public interface ScreenCallbacks {
    void finishWithResult();

    void navigate(Group2 item);

    void back();

    void retry();
}
