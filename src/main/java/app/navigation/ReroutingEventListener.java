/*
 * Sends an analytics event to every listener in TrackRegistry for each off-route reroute request,
 * through one shared instance.
 */
package app.navigation;

import com.google.android.libraries.navigation.Navigator;

import app.model.AnalyticsListener;

import app.model.TrackRegistry;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReroutingEventListener implements Navigator.ReroutingListener {

    public static final ReroutingEventListener instance = new ReroutingEventListener();

    @Override
    public final void onReroutingRequestedByOffRoute() {
        // The cast requires TrackRegistry.listeners to be an ArrayList; any other list type throws
        // ClassCastException.
        Iterator<AnalyticsListener> it = ((ArrayList<AnalyticsListener>) TrackRegistry.listeners).iterator();
        while (it.hasNext()) {
            it.next().trackEvent("event.navigation.rerouting");
        }
    }
}
