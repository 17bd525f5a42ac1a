/*
 * One class holds four three-argument suspend functions, chosen by __marker: case 0 pairs a
 * dashboard's battery percentage with a ride mode, case 1 unregisters a Bluetooth receiver when a
 * flow ends by cancellation, and cases 2 and 3 pair a dashboard status with a second value. Each
 * typed invoke acts as a factory. It builds a fresh instance with the same marker, stores its
 * arguments in firstArg and secondArg, and runs invokeSuspend at once with Unit, so none of the
 * bodies suspends. invokeSuspend then routes by marker to the matching handleResult method, which
 * reads the stored arguments back.
 */
package app.battery3;

import kotlin.Unit;
import kotlin.Pair;

import app.ble.gatt.BluetoothStateMonitor;
import app.dashboard7.Dashboard;
import app.dashboard3.DashboardStatus;
import app.solneZo.ChallengeStateHolder;

import bike.cowboy.bikeconnect.ble.BluetoothBroadcastReceiver;
import bike.cowboy.corebusiness.battery.RideMode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class BatteryCoroutineLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First stored argument: a Dashboard, a Throwable or a DashboardStatus, depending on the
     * marker.
     */
    public Object firstArg;
    /**
     * Second stored argument. In case 1 it instead holds the BluetoothStateMonitor captured when
     * the factory instance was built.
     */
    public Object secondArg;

    // Selects which of the merged lambda bodies this instance runs
    public final int __marker;

    public BatteryCoroutineLambda(int i, Continuation continuation, int marker) {
        super(i, continuation);
        __marker = marker;
    }

    /**
     * Untyped entry point. It casts the arguments for the marker's overload, so wrong types fail
     * with ClassCastException. Any marker other than 0, 1 or 2 falls to the case 3 overload.
     */
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (__marker) {
            case 0:
                return this.invoke((Dashboard) p1, (RideMode) p2, (Continuation) p3);
            case 1:
                return this.invoke((FlowCollector) p1, (Throwable) p2, (Continuation) p3);
            case 2:
                return this.invoke((DashboardStatus) p1, (ChallengeStateHolder) p2, (Continuation) p3);
            default:
                return this.invoke((DashboardStatus) p1, p2, (Continuation) p3);
        }
    }

    // case 0
    public final Object invoke(Dashboard current, RideMode mode, Continuation continuation) {
        // A new instance keeps this factory's fields untouched, so the same factory can be invoked
        // repeatedly.
        BatteryCoroutineLambda lambda = new BatteryCoroutineLambda(3, continuation, 0);
        lambda.firstArg = current;
        lambda.secondArg = mode;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    // case 1
    public final Object invoke(FlowCollector flowCollector, Throwable throwable, Continuation continuation) {
        // The monitor comes from this factory's secondArg, not from the arguments, and the
        // collector argument is unused.
        BatteryCoroutineLambda lambda = new BatteryCoroutineLambda((BluetoothStateMonitor) this.secondArg, continuation);
        lambda.firstArg = throwable;
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded, so case 1 always returns Unit to its caller.
        lambda.invokeSuspend(unit);
        return unit;
    }

    // case 2
    public final Object invoke(DashboardStatus status, ChallengeStateHolder holder, Continuation continuation) {
        BatteryCoroutineLambda lambda = new BatteryCoroutineLambda(3, continuation, 2);
        lambda.firstArg = status;
        lambda.secondArg = holder;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    // case 3
    public final Object invoke(DashboardStatus status, Object uiState, Continuation continuation) {
        BatteryCoroutineLambda lambda = new BatteryCoroutineLambda(3, continuation, 3);
        lambda.firstArg = status;
        lambda.secondArg = uiState;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    // Constructor used by case 1
    public BatteryCoroutineLambda(BluetoothStateMonitor receiver, Continuation continuation) {
        // __marker is final, so it is fixed to 1 through the delegated constructor before the
        // monitor is stored.
        this(3, continuation, 1);
        this.secondArg = receiver;
    }

    /**
     * The stored results come from the invoke overloads, which pass Unit, so throwOnFailure in
     * each handler has nothing to rethrow.
     */
    public final Object invokeSuspend(Object result) {
        switch (__marker) {
            case 0:
                return handleResult0(result);
            case 1:
                return handleResult1(result);
            case 2:
                return handleResult2(result);
            default:
                return handleResult3(result);
        }
    }

    private Object handleResult0(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Dashboard dashboard = (Dashboard) this.firstArg;
        RideMode mode = (RideMode) this.secondArg;
        Integer batterySocPercent = dashboard.batterySocPercent;
        // A missing percentage becomes 0. For example, null with mode M gives Pair(0, M), and 87
        // gives Pair(87, M).
        int percent = batterySocPercent != null ? batterySocPercent.intValue() : 0;
        Integer boxedPercent = new Integer(percent);
        return new Pair(boxedPercent, mode);
    }

    private Object handleResult1(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Throwable throwable = (Throwable) this.firstArg;
        // Cleanup happens only for a CancellationException. A null throwable, meaning normal
        // completion, or any other error leaves the receiver registered.
        if (throwable instanceof CancellationException) {
            BluetoothStateMonitor monitor = (BluetoothStateMonitor) this.secondArg;
            BluetoothBroadcastReceiver receiver = monitor.getBluetoothStateReceiver().getValue();
            app.tasks2.ReceiverRegistrationKt.unregisterReceiverSafely(monitor.getContext(), receiver);
        }
        return Unit.INSTANCE;
    }

    private Object handleResult2(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return new Pair((DashboardStatus) this.firstArg, (ChallengeStateHolder) this.secondArg);
    }

    private Object handleResult3(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Unlike case 2, the second value keeps its untyped Object form.
        return new Pair((DashboardStatus) this.firstArg, this.secondArg);
    }

}
