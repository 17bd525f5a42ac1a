package app.groups.picture;

import bike.cowboy.coreui.ReactiveViewModel;

public final class SessionScreenModel extends ReactiveViewModel {
    /**
     * Created with the model, so it lives exactly as long.
     */
    public final BaseItemList _delay = new BaseItemList(null, null, null, false, 15, null);
}
