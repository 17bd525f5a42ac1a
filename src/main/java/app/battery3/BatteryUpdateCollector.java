/*
 * Stateless shared collector that hands each emitted value, cast to Battery, to
 * BatteryDataRepository.INSTANCE.update, passing the caller's continuation along.
 */
package app.battery3;

import kotlin.Unit;

import bike.cowboy.corebusiness.battery.BatteryDataRepository;
import bike.cowboy.protobuf.Battery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class BatteryUpdateCollector implements FlowCollector {
    public static final BatteryUpdateCollector INSTANCE = new BatteryUpdateCollector();

    public Object emit(Object value, Continuation continuation) {
        Battery battery = (Battery) value;
        Object result = BatteryDataRepository.INSTANCE.update(battery, continuation);
        // A suspended update makes this emit suspend too. Otherwise the emit completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
