package app.groups.picture;

import app.profile.edit.AccountInfo;

public interface ResultCallback {
    /**
     * Receives the entered account info together with a second callback.
     */
    void onResult(AccountInfo user_input_value, mk.k_2 callback);
}
