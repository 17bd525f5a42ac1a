/*
 * Writes app settings and bike state into a shared RumFeatureConfig as named attributes. Four
 * shared sinks differ only by kind; each emit picks its attribute from kind, writes it, and
 * completes with Unit without suspending.
 */
package app.settings.analytics;

import Ud.RumFeatureConfig;
import bike.cowboy.corebusiness.battery.Battery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsSink implements FlowCollector<Object> {
    /**
     * kind picks the branch in emit: 0 is theme, 1 battery, 2 plugged-in flag, and 3 or any other
     * value forced pairing.
     */
    public static final SettingsSink BATTERY_SINK = new SettingsSink(1);
    public static final SettingsSink PAIRING_SINK = new SettingsSink(3);
    public static final SettingsSink PLUGGED_IN_SINK = new SettingsSink(2);
    public static final SettingsSink THEME_SINK = new SettingsSink(0);
    public final int kind;
    
    public SettingsSink(int i) {
        this.kind = i;
    }
    
    @Override
    public Object emit(Object value, Continuation continuation) {
        // Each branch casts value to the type its kind expects, so a value of the wrong type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                String theme = (String) value;
                // The config is read again at every emit. While it is null the value is dropped,
                // not kept for a later write.
                RumFeatureConfig themeConfig = com.bumptech.glide.d_2.a;
                if (!(themeConfig == null)) {
                    themeConfig.setAttribute(theme, "app.theme");
                }
                return Unit.INSTANCE;
            case 1:
                Battery battery = (Battery) value;
                RumFeatureConfig levelConfig = com.bumptech.glide.d_2.a;
                if (!(levelConfig == null)) {
                    // setAttribute takes the value first and the key second. For a main level of
                    // 80 the text starts "80% (", then the result of ok.c_2.b on the autonomy,
                    // then "km)".
                    levelConfig.setAttribute(battery.getMainLevel() + "% (" + ok.c_2.b(battery.getCurrentAutonomyInKm()) + "km)", "bike.battery.main_level_app");
                }
                RumFeatureConfig updatedAtConfig = com.bumptech.glide.d_2.a;
                if (!(updatedAtConfig == null)) {
                    // The update time is written through its toString under its own key.
                    updatedAtConfig.setAttribute(battery.getUpdateDateTime().toString(), "bike.battery.main_level_app_updated_at");
                }
                return Unit.INSTANCE;
            case 2:
                Boolean pluggedIn = (Boolean) value;
                RumFeatureConfig pluggedInConfig = com.bumptech.glide.d_2.a;
                if (!(pluggedInConfig == null)) {
                    pluggedInConfig.setAttribute(pluggedIn, "bike.battery.plugged_in");
                }
                return Unit.INSTANCE;
            // Also reached by any kind other than 0, 1 or 2.
            default:
                Boolean forcedPairing = (Boolean) value;
                RumFeatureConfig pairingConfig = com.bumptech.glide.d_2.a;
                if (!(pairingConfig == null)) {
                    pairingConfig.setAttribute(forcedPairing, "bike.bluetooth.forced_pairing");
                }
                return Unit.INSTANCE;
        }
    }
}
