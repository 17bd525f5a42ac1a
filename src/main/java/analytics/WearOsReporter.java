/*
 * Coroutine flow collector that, for each non-empty list it receives, picks a watch entry from the
 * shared node state and pushes two analytics properties to every registered listener: whether a
 * Wear OS name is known, and the name itself. The first primary entry wins; without one, the first
 * entry of the whole list is used.
 */
package analytics;

import Il.I0_2;

import kotlinx.coroutines.flow.FlowCollector;

import Ll.W0_2;

import app.bootstrap2.AppRuntime;

import app.model.AnalyticsListener;

import app.model.TrackRegistry;

import app.lorvitia.WearMessenger;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import devices.DeviceEntry;

import wearable.WearOsEntry;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WearOsReporter implements FlowCollector {
    public static final WearOsReporter INSTANCE = new WearOsReporter();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // An empty emission is ignored. Otherwise the emitted list only acts as a trigger, and the
        // data is read from nodeState instead.
        if (!((Collection) (List) value).isEmpty()) {
            I0_2 appScope = AppRuntime.appScope;
            W0_2 nodeState = WearMessenger.nodeState;
            Iterator iterator = ((Iterable) nodeState.getValue()).iterator();
            String wearOsName;
            Object element;
            // look for the primary entry
            do {
                boolean hasNext = iterator.hasNext();
                // Cleared on every pass, so wearOsName stays null unless an entry is later chosen
                // and carries a name.
                wearOsName = null;
                if (!hasNext) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!((WearOsEntry) (DeviceEntry) element).isPrimary);

            DeviceEntry entry = (DeviceEntry) element;
            // With no primary entry, firstOrNull picks from the whole list, and its result can still be
            // null.
            if (entry == null) {
                entry = (DeviceEntry) CollectionsKt.firstOrNull((List) nodeState.getValue());
            }

            if (entry != null) {
                wearOsName = ((WearOsEntry) entry).wearOsName;
            }
            // True only when an entry exists and its name is non-null. For example, an empty node
            // state gives false and a null name.
            Boolean hasWearOs = wearOsName != null;
            // Both loops walk the same shared listener list, so every listener gets the flag
            // before any listener gets the name.
            for (AnalyticsListener listener : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                listener.setProperty(hasWearOs, "device.watch.has_wear_os");
            }
            for (AnalyticsListener listener : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                listener.setProperty(wearOsName, "device.watch.wear_os.name");
            }
        }

        return Unit.INSTANCE;
    }
}
