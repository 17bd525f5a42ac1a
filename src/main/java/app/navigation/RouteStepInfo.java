/*
 * Derives display values for one route step from a RouteSummary that may be null. These are a
 * scaled integer fixed at construction, a formatted distance and an icon resource for the step's
 * maneuver code. Each accessor reads the same summary and falls back on its own default when the
 * summary or a needed field is missing: 0 for the scaled value, a zero distance, or icon 0.
 * hasInfo lets callers spot the no-summary case before relying on those defaults.
 */
package app.navigation;

import format.DistanceTextKt;

import app.format.UnitPreferences;

import bike.cowboy.app.R;

import app.routing.RouteStep;
import app.routing.RouteSummary;

import bike.cowboy.protobuf.Distance;

public final class RouteStepInfo {
    /**
     * May be null; every method checks it before reading any field.
     */
    public final RouteSummary info;
    /**
     * rawValue divided by 1.33 and truncated toward zero, computed once when the object is built.
     */
    public final int scaledValue;

    public RouteStepInfo(RouteSummary routeSummary) {
        this.info = routeSummary;
        // A null summary and a null rawValue both leave the value at 0.
        int value = 0;
        if (routeSummary != null) {
            Integer num = routeSummary.rawValue;
            if (num != null) {
                value = num.intValue();
            }
        }
        // Casting the float quotient back to int truncates toward zero: 100 gives 75.19 and so 75,
        // -10 gives -7.52 and so -7, and 1 gives 0.
        this.scaledValue = (int) (((float) value) / 1.33f);
    }

    /**
     * Only the summary is checked, not its distance or step, so true does not promise that
     * formatDistance or iconResId get real data.
     */
    public final boolean hasInfo() {
        return this.info != null;
    }

    /**
     * z goes straight to the formatter as its second argument, and the third argument is always
     * true.
     */
    public final String formatDistance(boolean z) {
        RouteSummary routeSummary = this.info;
        // Stays 0.0 when the summary or its distance is null.
        double distanceValue = 0.0;
        // Negative distances are clamped to 0.0 rather than formatted: -12 shows as 0, while 850
        // is passed on as 850.0.
        if (!(routeSummary == null || routeSummary.distance == null || ((double) routeSummary.distance.intValue()) < 0.0)) {
            distanceValue = (double) routeSummary.distance.intValue();
        }
        // Kilometres are used only when the unit preference is KILOMETERS, otherwise the other
        // unit.
        return DistanceTextKt.formatDistanceWithDefaults(distanceValue, z, true, UnitPreferences.INSTANCE.getUnitDistance() == Distance.KILOMETERS).toString();
    }

    /**
     * Returns 0, which Android treats as no resource, when there is no summary or no step. A step
     * whose maneuver code is outside 1 to 65 gets the unknown icon instead.
     */
    public final int iconResId() {
        RouteSummary routeSummary = this.info;
        if (routeSummary != null) {
            RouteStep routeStep = routeSummary.step;
            if (routeStep != null) {
                switch (routeStep.maneuver) {
                    // Codes 1 to 4 each map to an icon that no other code uses.
                    case 1:
                        return R.drawable.cby_ic_navigation_depart;
                    case 2:
                        return R.drawable.cby_ic_navigation_destination;
                    case 3:
                        return R.drawable.cby_ic_navigation_destination_left;
                    case 4:
                        return R.drawable.cby_ic_navigation_destination_right;
                    // Codes 5 to 15 map to the straight, turn, fork, slight, sharp and u-turn
                    // icons, and the blocks 21 to 31 and 32 to 42 reuse this run.
                    case 5:
                        return R.drawable.cby_ic_navigation_straight;
                    case 6:
                        return R.drawable.cby_ic_navigation_turn_left;
                    case 7:
                        return R.drawable.cby_ic_navigation_turn_right;
                    case 8:
                        return R.drawable.cby_ic_navigation_fork_left;
                    case 9:
                        return R.drawable.cby_ic_navigation_fork_right;
                    case 10:
                        return R.drawable.cby_ic_navigation_turn_slight_left;
                    case 11:
                        return R.drawable.cby_ic_navigation_turn_slight_right;
                    case 12:
                        return R.drawable.cby_ic_navigation_turn_sharp_left;
                    case 13:
                        return R.drawable.cby_ic_navigation_turn_sharp_right;
                    case 14:
                        return R.drawable.cby_ic_navigation_turn_u_turn_clockwise;
                    case 15:
                        return R.drawable.cby_ic_navigation_turn_u_turn_counterclockwise;
                    // 16 is the only code mapped to the unspecified merge icon; 17 and 18 give the
                    // left and right merge icons that 33 and 34 use again.
                    case 16:
                        return R.drawable.cby_ic_navigation_merge_unspecified;
                    case 17:
                        return R.drawable.cby_ic_navigation_merge_left;
                    case 18:
                        return R.drawable.cby_ic_navigation_merge_right;
                    // 19 and 20 repeat the fork icons of 8 and 9.
                    case 19:
                        return R.drawable.cby_ic_navigation_fork_left;
                    case 20:
                        return R.drawable.cby_ic_navigation_fork_right;
                    // 21 to 31 give exactly the icons of 5 to 15, sixteen codes lower, so 26 shows
                    // the same slight-left icon as 10.
                    case 21:
                        return R.drawable.cby_ic_navigation_straight;
                    case 22:
                        return R.drawable.cby_ic_navigation_turn_left;
                    case 23:
                        return R.drawable.cby_ic_navigation_turn_right;
                    case 24:
                        return R.drawable.cby_ic_navigation_fork_left;
                    case 25:
                        return R.drawable.cby_ic_navigation_fork_right;
                    case 26:
                        return R.drawable.cby_ic_navigation_turn_slight_left;
                    case 27:
                        return R.drawable.cby_ic_navigation_turn_slight_right;
                    case 28:
                        return R.drawable.cby_ic_navigation_turn_sharp_left;
                    case 29:
                        return R.drawable.cby_ic_navigation_turn_sharp_right;
                    case 30:
                        return R.drawable.cby_ic_navigation_turn_u_turn_clockwise;
                    case 31:
                        return R.drawable.cby_ic_navigation_turn_u_turn_counterclockwise;
                    // 32 to 42 also follow 5 to 15, except that 33 and 34 show merge icons where 6
                    // and 7 show turns.
                    case 32:
                        return R.drawable.cby_ic_navigation_straight;
                    case 33:
                        return R.drawable.cby_ic_navigation_merge_left;
                    case 34:
                        return R.drawable.cby_ic_navigation_merge_right;
                    case 35:
                        return R.drawable.cby_ic_navigation_fork_left;
                    case 36:
                        return R.drawable.cby_ic_navigation_fork_right;
                    case 37:
                        return R.drawable.cby_ic_navigation_turn_slight_left;
                    case 38:
                        return R.drawable.cby_ic_navigation_turn_slight_right;
                    case 39:
                        return R.drawable.cby_ic_navigation_turn_sharp_left;
                    case 40:
                        return R.drawable.cby_ic_navigation_turn_sharp_right;
                    case 41:
                        return R.drawable.cby_ic_navigation_turn_u_turn_clockwise;
                    case 42:
                        return R.drawable.cby_ic_navigation_turn_u_turn_counterclockwise;
                    // Roundabout codes 43 to 62 come in pairs, the odd code clockwise and the even
                    // one counterclockwise; 47 is a clockwise left and 48 its counterclockwise
                    // twin.
                    case 43:
                        return R.drawable.cby_ic_navigation_roundabout_clockwise;
                    case 44:
                        return R.drawable.cby_ic_navigation_roundabout_counterclockwise;
                    case 45:
                        return R.drawable.cby_ic_navigation_roundabout_straight_clockwise;
                    case 46:
                        return R.drawable.cby_ic_navigation_roundabout_straight_counterclockwise;
                    case 47:
                        return R.drawable.cby_ic_navigation_roundabout_left_clockwise;
                    case 48:
                        return R.drawable.cby_ic_navigation_roundabout_left_counterclockwise;
                    case 49:
                        return R.drawable.cby_ic_navigation_roundabout_right_clockwise;
                    case 50:
                        return R.drawable.cby_ic_navigation_roundabout_right_counterclockwise;
                    case 51:
                        return R.drawable.cby_ic_navigation_roundabout_slight_left_clockwise;
                    case 52:
                        return R.drawable.cby_ic_navigation_roundabout_slight_left_counterclockwise;
                    case 53:
                        return R.drawable.cby_ic_navigation_roundabout_slight_right_clockwise;
                    case 54:
                        return R.drawable.cby_ic_navigation_roundabout_slight_right_counterclockwise;
                    case 55:
                        return R.drawable.cby_ic_navigation_roundabout_sharp_left_clockwise;
                    case 56:
                        return R.drawable.cby_ic_navigation_roundabout_sharp_left_counterclockwise;
                    case 57:
                        return R.drawable.cby_ic_navigation_roundabout_sharp_right_clockwise;
                    case 58:
                        return R.drawable.cby_ic_navigation_roundabout_sharp_right_counterclockwise;
                    case 59:
                        return R.drawable.cby_ic_navigation_roundabout_u_turn_clockwise;
                    case 60:
                        return R.drawable.cby_ic_navigation_roundabout_u_turn_counterclockwise;
                    case 61:
                        return R.drawable.cby_ic_navigation_roundabout_exit_clockwise;
                    case 62:
                        return R.drawable.cby_ic_navigation_roundabout_exit_counterclockwise;
                    // 63 and 64 are the two ferry icons, and 65 falls back to the straight icon
                    // again.
                    case 63:
                        return R.drawable.cby_ic_navigation_ferry_boat;
                    case 64:
                        return R.drawable.cby_ic_navigation_ferry_train;
                    case 65:
                        return R.drawable.cby_ic_navigation_straight;
                    // 0, negative codes and anything above 65 land here, unlike a missing step,
                    // which returns 0 below.
                    default:
                        return R.drawable.cby_ic_navigation_unknown;
                }
            }
        }
        return 0;
    }
}
