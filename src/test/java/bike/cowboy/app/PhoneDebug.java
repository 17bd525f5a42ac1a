package bike.cowboy.app;

import android.os.Debug;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

/**
 * Debug as a phone runs it for BaseApplication.onCreate, which ends by stopping method tracing that
 * nothing started: on a phone that does nothing, where Robolectric's ShadowDebug throws.
 */
@Implements(Debug.class)
public class PhoneDebug extends ShadowDebug {
    @Implementation
    protected static void stopMethodTracing() {}
}
