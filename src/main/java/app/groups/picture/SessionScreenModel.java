/*
 * View model owning one GroupCreation state, and setPublic forwards the public flag to it.
 */
package app.groups.picture;

import bike.cowboy.coreui.ReactiveViewModel;

public final class SessionScreenModel extends ReactiveViewModel {
    public final GroupCreation state = new GroupCreation();

    public void setPublic(boolean isPublic) {
        state.setPublic(isPublic);
    }
}
