package app.groups.picture;

import app.profile.edit.AccountInfo;
import kotlin.jvm.functions.Function1;

public interface ResultCallback {
    /**
     * Receives the entered account info together with a second callback.
     */
    void onResult(AccountInfo user_input_value, Function1 callback);
}
