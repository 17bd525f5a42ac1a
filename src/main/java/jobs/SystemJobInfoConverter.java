/*
 * Keeps the WorkManager Configuration and a ComponentName that names SystemJobService, ready for
 * building system jobs. TAG is the prefixed Logger tag.
 */
package jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Logger;
import androidx.work.Configuration;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final Configuration config;
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context, Configuration config) {
        this.config = config;
        // The component is built from the application context, so no Activity context is used.
        context = context.getApplicationContext();
        this.componentName = new ComponentName(context, SystemJobService.class);
    }
}
