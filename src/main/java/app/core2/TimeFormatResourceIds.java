/*
 * Integer identifier constants. Four of them are assigned in the static block, so they are not
 * compile-time constants and referencing code reads the fields at run time. The rest are
 * initialized directly with literals, so javac copies their values into the classes that use them.
 * Changing one of those requires recompiling every user, while the static-block ones take effect
 * once this class is rebuilt.
 */
package app.core2;

public abstract class TimeFormatResourceIds {
    public static final int cby_common_time_days_format;
    public static final int cby_common_time_hours_format;
    public static final int cby_common_time_minutes_format = 2131820589;
    public static final int cby_common_time_relative_months_format;
    public static final int cby_common_time_relative_weeks_format;
    public static final int cby_common_time_seconds_format_short = 2131820592;
    public static final int cby_common_time_years_format = 2131820593;
    public static final int cby_common_unit_time_minute_long = 2131820594;
    public static final int cby_community_groups_rider_count = 2131820595;
    public static final int cby_community_groups_rider_count_joined = 2131820596;
    public static final int cby_community_leaderboard_rides_format = 2131820597;
    public static final int cby_community_profile_achievements_format = 2131820598;
    public static final int cby_dashboard_game_burn_target_unit = 2131820599;
    public static final int cby_share_ride_watchers = 2131820600;
    public static final int cby_share_ride_watchers_count = 2131820601;
    public static final int cby_trips_trip = 2131820602;
    public static final int cby_trips_trip_achievement_desccription = 2131820603;
    public static final int cby_watch_label_share_ride_viewers_count = 2131820604;

    static {
        cby_common_time_days_format = 2131820587;
        cby_common_time_hours_format = 2131820588;
        cby_common_time_relative_months_format = 2131820590;
        cby_common_time_relative_weeks_format = 2131820591;
    }
}
