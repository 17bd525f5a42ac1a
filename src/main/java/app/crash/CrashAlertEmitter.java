/*
 * Ignores each emitted value. Instead it builds a crash alert map with a localized title and body
 * and alert_type "crash", then hands it, with the app context, to NotificationDispatcher.dispatch.
 */
package app.crash;

import android.content.Context;

import app.core2.AppHolder;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CrashAlertEmitter implements FlowCollector<Object> {
    /**
     * Holds no state, so this one shared instance serves every collection.
     */
    public static final CrashAlertEmitter instance = new CrashAlertEmitter();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Map data = MapsKt.mapOf(new Pair[]{new Pair("title", AppHolder.getContext().getString(2131952681)), new Pair("body", AppHolder.getContext().getString(2131952678)), new Pair("alert_type", "crash")});
        Context context = AppHolder.getContext();
        NotificationDispatcher.dispatch(context, data);
        return Unit.INSTANCE;
    }
}
