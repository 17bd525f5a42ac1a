/*
 * Callback taking account info plus a function that receives the resulting Outcome.
 */
package app.groups.picture;

import app.profile.edit.AccountInfo;
import app.core2.Outcome;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResultCallback {
    void onResult(AccountInfo user_input_value, Function1<? super Outcome, Unit> callback);
}
