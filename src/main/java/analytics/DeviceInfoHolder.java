/*
 * Holds one process-wide lazy device-info value. The static initializer builds it from the Koin
 * root scope, and it is resolved on first access under synchronized lazy mode.
 */
package analytics;

import account.LazyDeviceInfoProvider;
import app.core2.AppHolder;
import org.koin.core.scope.Scope;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

public abstract class DeviceInfoHolder {
    public static final Object deviceInfo;

    static {
        org.koin.core.Koin container = AppHolder.getKoin();
        LazyThreadSafetyMode var0 = LazyThreadSafetyMode.SYNCHRONIZED;
        Scope rootScope = container.getScopeRegistry().getRootScope();
        deviceInfo = LazyKt.lazy(var0, new LazyDeviceInfoProvider(rootScope, null, null));
    }
}
