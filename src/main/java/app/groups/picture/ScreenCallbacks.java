/*
 * Screen event handlers for dismiss, back, retry and navigating to a group.
 */
package app.groups.picture;

import groups.Group2;

public interface ScreenCallbacks {
    void onDismiss();

    void onNavigate(Group2 group);

    void onBack();

    void onRetry();
}
