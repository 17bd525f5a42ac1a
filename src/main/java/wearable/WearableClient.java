/*
 * Adds no behavior to BaseWearableClient beyond its two constructors, which pass the Activity or
 * Context and the options up unchanged.
 */
package wearable;

import android.app.Activity;
import android.content.Context;

import api.ApiOptions;

import wearableapi.BaseWearableClient;

public final class WearableClient extends BaseWearableClient {
    public WearableClient(Activity activity, ApiOptions options) {
        super(activity, options);
        new ShutdownOptionsHolder();
    }

    public WearableClient(Context context, ApiOptions options) {
        super(context, options);
        new ShutdownOptionsHolder();
    }
}
