/*
 * Holds integer IDs for drawables as public static final int fields of an abstract class, so
 * callers read them as DrawableIds.name and never need an instance. Most fields get a literal
 * initializer and are compile-time constants; the rest are declared blank and are each given their
 * value once, in the static block at the end, so they are read at run time. The class has no
 * methods and only supplies values. In declaration order the values strictly rise, with gaps, so
 * no two names share a value.
 */
package app.navigation2;

/**
 * Drawable IDs
 */
@SuppressWarnings({"unused", "MissingJavadoc"})
public abstract class DrawableIds {
	// A field with a literal initializer like this one is a compile-time constant, so the Java
	// compiler copies its value into every class that reads it. If such a value is changed here, a
	// class compiled earlier still holds the old number until it is recompiled too. The same
	// property lets these names be used as switch case labels and as annotation element values,
	// which the blank fields further down cannot be.
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
	public static final int abc_action_bar_item_background_material = 2131230776;
	public static final int abc_btn_borderless_material = 2131230777;
	public static final int abc_btn_check_material = 2131230778;
	public static final int abc_btn_check_material_anim = 2131230779;
	// The numeric suffixes in these names are part of the name, not an offset into the ID range.
	// The _000 entry is 2131230780 and the _015 entry is 2131230781, one apart, so adding 15 to
	// the first value lands on an unrelated ID.
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
	public static final int abc_btn_colored_material = 2131230782;
	public static final int abc_btn_default_mtrl_shape = 2131230783;
	public static final int abc_btn_radio_material = 2131230784;
	public static final int abc_btn_radio_material_anim = 2131230785;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
	// The same holds for the switch pair: _00001 is 2131230788 and _00012 is 2131230789. Code that
	// builds an ID from a frame number would not reach either of these values.
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
	public static final int abc_cab_background_internal_bg = 2131230790;
	public static final int abc_cab_background_top_material = 2131230791;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230792;
	public static final int abc_control_background_material = 2131230793;
	public static final int abc_dialog_material_background = 2131230794;
	public static final int abc_edit_text_material = 2131230795;
	public static final int abc_ic_ab_back_material = 2131230796;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230797;
	public static final int abc_ic_clear_material = 2131230798;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
	public static final int abc_ic_go_search_api_material = 2131230800;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802;
	public static final int abc_ic_menu_overflow_material = 2131230803;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230806;
	public static final int abc_ic_search_api_material = 2131230807;
	public static final int abc_ic_voice_search_api_material = 2131230808;
	public static final int abc_item_background_holo_dark = 2131230809;
	public static final int abc_item_background_holo_light = 2131230810;
	public static final int abc_list_divider_material = 2131230811;
	public static final int abc_list_divider_mtrl_alpha = 2131230812;
	public static final int abc_list_focused_holo = 2131230813;
	public static final int abc_list_longpressed_holo = 2131230814;
	public static final int abc_list_pressed_holo_dark = 2131230815;
	public static final int abc_list_pressed_holo_light = 2131230816;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230817;
	public static final int abc_list_selector_background_transition_holo_light = 2131230818;
	public static final int abc_list_selector_disabled_holo_dark = 2131230819;
	public static final int abc_list_selector_disabled_holo_light = 2131230820;
	public static final int abc_list_selector_holo_dark = 2131230821;
	public static final int abc_list_selector_holo_light = 2131230822;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230823;
	public static final int abc_popup_background_mtrl_mult = 2131230824;
	public static final int abc_ratingbar_indicator_material = 2131230825;
	public static final int abc_ratingbar_material = 2131230826;
	public static final int abc_ratingbar_small_material = 2131230827;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230828;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230829;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230830;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230831;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230832;
	public static final int abc_seekbar_thumb_material = 2131230833;
	public static final int abc_seekbar_tick_mark_material = 2131230834;
	public static final int abc_seekbar_track_material = 2131230835;
	public static final int abc_spinner_mtrl_am_alpha = 2131230836;
	public static final int abc_spinner_textfield_background_material = 2131230837;
	public static final int abc_star_black_48dp = 2131230838;
	public static final int abc_star_half_black_48dp = 2131230839;
	public static final int abc_switch_thumb_material = 2131230840;
	public static final int abc_switch_track_mtrl_alpha = 2131230841;
	public static final int abc_tab_indicator_material = 2131230842;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230843;
	public static final int abc_text_cursor_material = 2131230844;
	public static final int abc_text_select_handle_left_mtrl = 2131230845;
	public static final int abc_text_select_handle_middle_mtrl = 2131230846;
	public static final int abc_text_select_handle_right_mtrl = 2131230847;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230848;
	public static final int abc_textfield_default_mtrl_alpha = 2131230849;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230850;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230851;
	public static final int abc_textfield_search_material = 2131230852;
	// IDs are not contiguous across the whole list. Here abc_vector_test is 2131230853, but
	// 2131230854 and 2131230855 belong to no name, and the next one, avd_hide_password, is
	// 2131230856. Stepping by one from a known constant can therefore yield a value with no name
	// in this class.
	public static final int abc_vector_test = 2131230853;
	public static final int avd_hide_password = 2131230856;
	public static final int avd_show_password = 2131230857;
	// These eight checkbox and radio names run in order from 2131230893 to 2131230900. Each static
	// state and each transition between states has its own ID, so a caller chooses the name it
	// needs directly rather than deriving one from another.
	public static final int btn_checkbox_checked_mtrl = 2131230893;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230894;
	public static final int btn_checkbox_unchecked_mtrl = 2131230895;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230896;
	public static final int btn_radio_off_mtrl = 2131230897;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230898;
	public static final int btn_radio_on_mtrl = 2131230899;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230900;
	// The first blank static final. It has no initializer, so it is not a constant expression.
	// Every read loads the field at run time, which requires this class to be initialized first,
	// and it cannot be used as a switch case label. Its value, 2131230908, comes from the static
	// block.
	public static final int cby_animated_check;
	public static final int cby_animated_vector_handle_start;
	// Whether a name is a compile-time constant depends on each declaration, not on its prefix.
	// For example, cby_bg_button and cby_bg_edittext_light_foreground have literals, while
	// cby_bg_divider between them is blank. A switch can match cby_bg_button but would need an if
	// test for cby_bg_divider.
	public static final int cby_bg_button = 2131230913;
	public static final int cby_bg_divider;
	public static final int cby_bg_edittext_light_foreground = 2131230923;
	public static final int cby_bg_rounded_45p_background = 2131230944;
	// cby_bg_rounded_background (2131230946, blank) and cby_bg_rounded_dashboard (2131230950,
	// blank) sit among literal neighbours whose values fill the gaps around them: 2131230944,
	// 2131230947 to 2131230949, and 2131230951 onward.
	public static final int cby_bg_rounded_background;
	public static final int cby_bg_rounded_background_container = 2131230947;
	public static final int cby_bg_rounded_background_inverse = 2131230948;
	public static final int cby_bg_rounded_bottom_corner = 2131230949;
	public static final int cby_bg_rounded_dashboard;
	public static final int cby_bg_rounded_stroke = 2131230951;
	public static final int cby_bg_rounded_stroke_12 = 2131230952;
	public static final int cby_bg_rounded_stroke_contrasted = 2131230953;
	public static final int cby_bg_rounded_top_corner = 2131230954;
	public static final int cby_circle_background = 2131230959;
	public static final int cby_edit_text_cursor = 2131230965;
	public static final int cby_ic_add = 2131230973;
	public static final int cby_ic_add_white = 2131230975;
	// The two left-arrow names are blank and take 2131230987 and 2131230988 in the static block.
	// The right, top and up arrows that follow are literals at 2131230989 to 2131230991, so arrows
	// of one family differ in whether they are constants.
	public static final int cby_ic_arrow_left;
	public static final int cby_ic_arrow_left_circle;
	public static final int cby_ic_arrow_right = 2131230989;
	public static final int cby_ic_arrow_top = 2131230990;
	public static final int cby_ic_arrow_up = 2131230991;
	// A size suffix marks a separate ID, not a scaled copy. cby_ic_assistance_eco is 2131230995,
	// the _24 form is 2131230996 and the _32 form is 2131230997, so a caller must pick the sized
	// name itself.
	public static final int cby_ic_assistance_boost_32 = 2131230994;
	public static final int cby_ic_assistance_eco = 2131230995;
	public static final int cby_ic_assistance_eco_24 = 2131230996;
	public static final int cby_ic_assistance_eco_32 = 2131230997;
	public static final int cby_ic_assistance_off_32 = 2131231001;
	// The four battery states run from 2131231007 to 2131231010 in the order disconnected, empty,
	// full, half. That order follows the names, not any charge level.
	public static final int cby_ic_battery_disconnected = 2131231007;
	public static final int cby_ic_battery_empty = 2131231008;
	public static final int cby_ic_battery_full = 2131231009;
	public static final int cby_ic_battery_half = 2131231010;
	public static final int cby_ic_bluetooth = 2131231019;
	public static final int cby_ic_bluetooth_24dp = 2131231020;
	public static final int cby_ic_bluetooth_connect_24dp = 2131231021;
	public static final int cby_ic_charger_off = 2131231033;
	public static final int cby_ic_charger_on = 2131231034;
	public static final int cby_ic_check_mark = 2131231044;
	public static final int cby_ic_check_small = 2131231045;
	public static final int cby_ic_close = 2131231053;
	// Among the close icons, cby_ic_close_24dp (2131231054) and cby_ic_close_circle (2131231057)
	// are blank, while cby_ic_close, cby_ic_close_button, cby_ic_close_button_small,
	// cby_ic_close_dashboard and cby_ic_close_error are literals. Their values still interleave in
	// name order from 2131231053 to 2131231059.
	public static final int cby_ic_close_24dp;
	public static final int cby_ic_close_button = 2131231055;
	public static final int cby_ic_close_button_small = 2131231056;
	public static final int cby_ic_close_circle;
	public static final int cby_ic_close_dashboard = 2131231058;
	public static final int cby_ic_close_error = 2131231059;
	public static final int cby_ic_dots_circle = 2131231073;
	public static final int cby_ic_equal = 2131231080;
	public static final int cby_ic_heart_12 = 2131231098;
	public static final int cby_ic_heart_24 = 2131231099;
	public static final int cby_ic_help_circle = 2131231102;
	public static final int cby_ic_help_no_stroke = 2131231103;
	public static final int cby_ic_key_arrow = 2131231112;
	// The plain and circle down-arrow keys are blank (2131231113 and 2131231114). The filled down
	// arrow at 2131231115, the right arrows and the filled up arrow keep literal initializers.
	public static final int cby_ic_key_arrow_down;
	public static final int cby_ic_key_arrow_down_circle;
	public static final int cby_ic_key_arrow_down_fill = 2131231115;
	public static final int cby_ic_key_arrow_right = 2131231116;
	public static final int cby_ic_key_arrow_right_16 = 2131231117;
	public static final int cby_ic_key_arrow_up_fill = 2131231119;
	public static final int cby_ic_light_auto = 2131231121;
	public static final int cby_ic_light_off = 2131231122;
	public static final int cby_ic_light_off_24 = 2131231123;
	public static final int cby_ic_light_on = 2131231125;
	public static final int cby_ic_lights_selector = 2131231128;
	public static final int cby_ic_location = 2131231130;
	// The lock pair is blank and not adjacent: closed is 2131231137 and open is 2131231140. Code
	// that toggles between them must name both fields rather than add or subtract a fixed step.
	public static final int cby_ic_lock_closed;
	public static final int cby_ic_lock_open;
	public static final int cby_ic_logo = 2131231142;
	public static final int cby_ic_logo_centered = 2131231143;
	public static final int cby_ic_menu_black_24dp;
	public static final int cby_ic_menu_circle;
	public static final int cby_ic_more_horizontal = 2131231156;
	public static final int cby_ic_more_horizontal_24dp = 2131231157;
	// The navigation icons mix both kinds of field. arrival (2131231160) is a literal, depart
	// through merge_unspecified (2131231161 to 2131231171) are blank, name_change and every ramp
	// (2131231172 to 2131231192) are literals, the roundabouts and straight (2131231193 to
	// 2131231213) are blank, the two keep turns are literals, and the remaining turns and unknown
	// are blank. A maneuver-to-icon switch can only use the literal ones as case labels.
	public static final int cby_ic_navigation_arrival = 2131231160;
	public static final int cby_ic_navigation_depart;
	public static final int cby_ic_navigation_destination;
	public static final int cby_ic_navigation_destination_left;
	public static final int cby_ic_navigation_destination_right;
	public static final int cby_ic_navigation_ferry_boat;
	public static final int cby_ic_navigation_ferry_train;
	public static final int cby_ic_navigation_fork_left;
	public static final int cby_ic_navigation_fork_right;
	public static final int cby_ic_navigation_merge_left;
	public static final int cby_ic_navigation_merge_right;
	public static final int cby_ic_navigation_merge_unspecified;
	// The eleven off-ramp names occupy 2131231173 to 2131231183 without gaps and end with the
	// unspecified form. The on-ramp set that follows has nine names, with no plain left or right
	// entry, and occupies 2131231184 to 2131231192.
	public static final int cby_ic_navigation_name_change = 2131231172;
	public static final int cby_ic_navigation_off_ramp_keep_left = 2131231173;
	public static final int cby_ic_navigation_off_ramp_keep_right = 2131231174;
	public static final int cby_ic_navigation_off_ramp_left = 2131231175;
	public static final int cby_ic_navigation_off_ramp_right = 2131231176;
	public static final int cby_ic_navigation_off_ramp_sharp_left = 2131231177;
	public static final int cby_ic_navigation_off_ramp_sharp_right = 2131231178;
	public static final int cby_ic_navigation_off_ramp_slight_left = 2131231179;
	public static final int cby_ic_navigation_off_ramp_slight_right = 2131231180;
	public static final int cby_ic_navigation_off_ramp_u_turn_clockwise = 2131231181;
	public static final int cby_ic_navigation_off_ramp_u_turn_counterclockwise = 2131231182;
	public static final int cby_ic_navigation_off_ramp_unspecified = 2131231183;
	public static final int cby_ic_navigation_on_ramp_keep_left = 2131231184;
	public static final int cby_ic_navigation_on_ramp_keep_right = 2131231185;
	public static final int cby_ic_navigation_on_ramp_sharp_left = 2131231186;
	public static final int cby_ic_navigation_on_ramp_sharp_right = 2131231187;
	public static final int cby_ic_navigation_on_ramp_slight_left = 2131231188;
	public static final int cby_ic_navigation_on_ramp_slight_right = 2131231189;
	public static final int cby_ic_navigation_on_ramp_u_turn_clockwise = 2131231190;
	public static final int cby_ic_navigation_on_ramp_u_turn_counterclockwise = 2131231191;
	public static final int cby_ic_navigation_on_ramp_unspecified = 2131231192;
	// The twenty roundabout names come in clockwise and counterclockwise pairs, each pair on
	// adjacent values. For example, roundabout_clockwise is 2131231193 and
	// roundabout_counterclockwise is 2131231194, and the u_turn pair ends the run at 2131231211
	// and 2131231212. All twenty are blank and get their values in the static block.
	public static final int cby_ic_navigation_roundabout_clockwise;
	public static final int cby_ic_navigation_roundabout_counterclockwise;
	public static final int cby_ic_navigation_roundabout_exit_clockwise;
	public static final int cby_ic_navigation_roundabout_exit_counterclockwise;
	public static final int cby_ic_navigation_roundabout_left_clockwise;
	public static final int cby_ic_navigation_roundabout_left_counterclockwise;
	public static final int cby_ic_navigation_roundabout_right_clockwise;
	public static final int cby_ic_navigation_roundabout_right_counterclockwise;
	public static final int cby_ic_navigation_roundabout_sharp_left_clockwise;
	public static final int cby_ic_navigation_roundabout_sharp_left_counterclockwise;
	public static final int cby_ic_navigation_roundabout_sharp_right_clockwise;
	public static final int cby_ic_navigation_roundabout_sharp_right_counterclockwise;
	public static final int cby_ic_navigation_roundabout_slight_left_clockwise;
	public static final int cby_ic_navigation_roundabout_slight_left_counterclockwise;
	public static final int cby_ic_navigation_roundabout_slight_right_clockwise;
	public static final int cby_ic_navigation_roundabout_slight_right_counterclockwise;
	public static final int cby_ic_navigation_roundabout_straight_clockwise;
	public static final int cby_ic_navigation_roundabout_straight_counterclockwise;
	public static final int cby_ic_navigation_roundabout_u_turn_clockwise;
	public static final int cby_ic_navigation_roundabout_u_turn_counterclockwise;
	public static final int cby_ic_navigation_straight;
	// The keep-left and keep-right turns are literals at 2131231214 and 2131231215. They sit
	// between navigation_straight (2131231213) and turn_left (2131231216), which are both blank.
	public static final int cby_ic_navigation_turn_keep_left = 2131231214;
	public static final int cby_ic_navigation_turn_keep_right = 2131231215;
	public static final int cby_ic_navigation_turn_left;
	public static final int cby_ic_navigation_turn_right;
	public static final int cby_ic_navigation_turn_sharp_left;
	public static final int cby_ic_navigation_turn_sharp_right;
	public static final int cby_ic_navigation_turn_slight_left;
	public static final int cby_ic_navigation_turn_slight_right;
	public static final int cby_ic_navigation_turn_u_turn_clockwise;
	public static final int cby_ic_navigation_turn_u_turn_counterclockwise;
	public static final int cby_ic_navigation_unknown;
	// The password hide and show icons are adjacent (2131231235 and 2131231236). The selector
	// named cby_selector_password_eye further down has its own ID, 2131231375, unrelated to either
	// value.
	public static final int cby_ic_password_hide = 2131231235;
	public static final int cby_ic_password_show = 2131231236;
	public static final int cby_ic_search = 2131231268;
	public static final int cby_ic_share_position_32 = 2131231277;
	public static final int cby_ic_spur = 2131231284;
	public static final int cby_ic_spur_10 = 2131231285;
	public static final int cby_ic_spur_animated = 2131231288;
	// From here through the end of the cby_ group every field is a literal, so all of them can be
	// used as switch case labels. Values keep rising but skip widely, for example from 2131231324
	// for cby_ic_warning to 2131231351 for the next name.
	public static final int cby_ic_warning = 2131231324;
	public static final int cby_ic_wireless_charger_off_24 = 2131231351;
	public static final int cby_ic_wireless_charger_on_32 = 2131231352;
	public static final int cby_key_arrow_down_fill_24 = 2131231356;
	public static final int cby_rounded_horizontal_progress_bar = 2131231370;
	public static final int cby_selector_checkmark = 2131231374;
	public static final int cby_selector_password_eye = 2131231375;
	public static final int cby_selector_text_country_picker = 2131231382;
	// The shape names share the cby_shape_ prefix, but their values do not form one run. The five
	// circle variants are contiguous (2131231390 to 2131231394), while bubble, hexagon, text_hint
	// and triangle stand apart.
	public static final int cby_shape_bubble = 2131231387;
	public static final int cby_shape_circle = 2131231390;
	public static final int cby_shape_circle_accent = 2131231391;
	public static final int cby_shape_circle_outlined_separator = 2131231392;
	public static final int cby_shape_circle_separator = 2131231393;
	public static final int cby_shape_circle_surface = 2131231394;
	public static final int cby_shape_hexagon = 2131231398;
	public static final int cby_shape_text_hint = 2131231400;
	public static final int cby_shape_triangle = 2131231403;
	public static final int cby_state_button_accent_selector = 2131231405;
	public static final int cby_state_button_selector = 2131231406;
	// The five design_ names run without gaps from 2131231445 to 2131231449. Their values start
	// well above the last cby_ value, 2131231406.
	public static final int design_fab_background = 2131231445;
	public static final int design_ic_visibility = 2131231446;
	public static final int design_ic_visibility_off = 2131231447;
	public static final int design_password_eye = 2131231448;
	public static final int design_snackbar_background = 2131231449;
	public static final int ic_arrow_back_black_24 = 2131231569;
	// The six call icons take 2131231573 to 2131231578 in the order answer, answer_low,
	// answer_video, answer_video_low, decline, decline_low. Each _low form directly follows its
	// plain name.
	public static final int ic_call_answer = 2131231573;
	public static final int ic_call_answer_low = 2131231574;
	public static final int ic_call_answer_video = 2131231575;
	public static final int ic_call_answer_video_low = 2131231576;
	public static final int ic_call_decline = 2131231577;
	public static final int ic_call_decline_low = 2131231578;
	public static final int ic_clear_black_24 = 2131231580;
	public static final int ic_clock_black_24dp = 2131231581;
	public static final int ic_keyboard_black_24dp = 2131231619;
	// The ic_m3_ chip names (2131231620 to 2131231622) and the ic_mtrl_ chip names (2131231761 to
	// 2131231764) are separate IDs with a large gap between them. A name in one set does not stand
	// in for its counterpart in the other.
	public static final int ic_m3_chip_check = 2131231620;
	public static final int ic_m3_chip_checked_circle = 2131231621;
	public static final int ic_m3_chip_close = 2131231622;
	public static final int ic_mtrl_checked_circle = 2131231761;
	public static final int ic_mtrl_chip_checked_black = 2131231762;
	public static final int ic_mtrl_chip_checked_circle = 2131231763;
	public static final int ic_mtrl_chip_close_circle = 2131231764;
	public static final int ic_search_black_24 = 2131231784;
	// The eleven m3_ names form one contiguous run from 2131231919 to 2131231929. The material_
	// names start at 2131231980 and the md_ names continue the same run up to 2131232001.
	public static final int m3_avd_hide_password = 2131231919;
	public static final int m3_avd_show_password = 2131231920;
	public static final int m3_bottom_sheet_drag_handle = 2131231921;
	public static final int m3_password_eye = 2131231922;
	public static final int m3_popupmenu_background_overlay = 2131231923;
	public static final int m3_radiobutton_ripple = 2131231924;
	public static final int m3_selection_control_ripple = 2131231925;
	public static final int m3_tabs_background = 2131231926;
	public static final int m3_tabs_line_indicator = 2131231927;
	public static final int m3_tabs_rounded_line_indicator = 2131231928;
	public static final int m3_tabs_transparent_background = 2131231929;
	public static final int material_cursor_drawable = 2131231980;
	public static final int material_ic_calendar_black_24dp = 2131231981;
	public static final int material_ic_clear_black_24dp = 2131231982;
	public static final int material_ic_edit_black_24dp = 2131231983;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231984;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231985;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231986;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231987;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231988;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231989;
	// The md_ button and item names come in light and _dark forms, each _dark on the value right
	// after its light form, for example md_btn_selected 2131231990 and md_btn_selected_dark
	// 2131231991.
	public static final int md_btn_selected = 2131231990;
	public static final int md_btn_selected_dark = 2131231991;
	public static final int md_btn_selector = 2131231992;
	public static final int md_btn_selector_dark = 2131231993;
	public static final int md_btn_shape = 2131231994;
	public static final int md_item_selected = 2131231995;
	public static final int md_item_selected_dark = 2131231996;
	public static final int md_item_selector = 2131231997;
	public static final int md_item_selector_dark = 2131231998;
	public static final int md_item_shape = 2131231999;
	public static final int md_nav_back = 2131232000;
	public static final int md_transparent = 2131232001;
	public static final int mtrl_bottomsheet_drag_handle = 2131232040;
	// Each checkbox icon transition has its own ID from 2131232041 to 2131232050, covering
	// checked, unchecked and indeterminate in several directions. Going from one state to another
	// means choosing the matching transition name, not the reverse of its opposite.
	public static final int mtrl_checkbox_button = 2131232041;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131232042;
	public static final int mtrl_checkbox_button_icon = 2131232043;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232044;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232045;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232046;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232047;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232048;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232049;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131232050;
	public static final int mtrl_dialog_background = 2131232051;
	public static final int mtrl_dropdown_arrow = 2131232052;
	public static final int mtrl_ic_arrow_drop_down = 2131232053;
	public static final int mtrl_ic_arrow_drop_up = 2131232054;
	public static final int mtrl_ic_cancel = 2131232055;
	public static final int mtrl_ic_check_mark = 2131232056;
	public static final int mtrl_ic_checkbox_checked = 2131232057;
	public static final int mtrl_ic_checkbox_unchecked = 2131232058;
	public static final int mtrl_ic_error = 2131232059;
	public static final int mtrl_ic_indeterminate = 2131232060;
	public static final int mtrl_navigation_bar_item_background = 2131232061;
	public static final int mtrl_popupmenu_background = 2131232062;
	public static final int mtrl_popupmenu_background_overlay = 2131232063;
	// The ten thumb names from 2131232064 to 2131232073 cover the checked, unchecked and pressed
	// states and the changes between them. The track and track decoration follow at 2131232074 and
	// 2131232075.
	public static final int mtrl_switch_thumb = 2131232064;
	public static final int mtrl_switch_thumb_checked = 2131232065;
	public static final int mtrl_switch_thumb_checked_pressed = 2131232066;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131232067;
	public static final int mtrl_switch_thumb_pressed = 2131232068;
	public static final int mtrl_switch_thumb_pressed_checked = 2131232069;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131232070;
	public static final int mtrl_switch_thumb_unchecked = 2131232071;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131232072;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131232073;
	public static final int mtrl_switch_track = 2131232074;
	public static final int mtrl_switch_track_decoration = 2131232075;
	public static final int mtrl_tabs_default_indicator = 2131232076;
	// navigation_empty_icon (2131232079) shares the word navigation with the cby_ic_navigation_
	// names, but its value lies far outside their run of 2131231160 to 2131231224.
	public static final int navigation_empty_icon = 2131232079;
	// The thirteen notification names run without gaps from 2131232087 to 2131232099.
	public static final int notification_action_background = 2131232087;
	public static final int notification_bg = 2131232088;
	public static final int notification_bg_low = 2131232089;
	public static final int notification_bg_low_normal = 2131232090;
	public static final int notification_bg_low_pressed = 2131232091;
	public static final int notification_bg_normal = 2131232092;
	public static final int notification_bg_normal_pressed = 2131232093;
	public static final int notification_icon_background = 2131232094;
	public static final int notification_oversize_large_icon_bg = 2131232095;
	public static final int notification_template_icon_bg = 2131232096;
	public static final int notification_template_icon_low_bg = 2131232097;
	public static final int notification_tile_bg = 2131232098;
	public static final int notify_panel_notification_icon_bg = 2131232099;
	// The last three literals hold the largest values in the class, 2131232136 to 2131232138. All
	// values here stay below Integer.MAX_VALUE, so they fit in an int as positive numbers.
	public static final int test_level_drawable = 2131232136;
	public static final int tooltip_frame_dark = 2131232137;
	public static final int tooltip_frame_light = 2131232138;

	// Assigned at class initialization, so these are not compile-time constants
	static {
		// The block runs once, when the class is initialized. A read of a literal field such as
		// cby_bg_button does not start that initialization, because its value is already copied
		// into the reader, but the first read of any blank field does. Each blank final must be
		// assigned exactly once here: leaving out an assignment or repeating one fails
		// compilation. None of these lines reads another field, so their order does not matter.
		cby_animated_check = 2131230908;
		cby_animated_vector_handle_start = 2131230909;
		cby_bg_divider = 2131230922;
		cby_bg_rounded_background = 2131230946;
		cby_bg_rounded_dashboard = 2131230950;
		cby_ic_arrow_left = 2131230987;
		cby_ic_arrow_left_circle = 2131230988;
		cby_ic_close_24dp = 2131231054;
		cby_ic_close_circle = 2131231057;
		cby_ic_key_arrow_down = 2131231113;
		cby_ic_key_arrow_down_circle = 2131231114;
		cby_ic_lock_closed = 2131231137;
		cby_ic_lock_open = 2131231140;
		cby_ic_menu_black_24dp = 2131231153;
		cby_ic_menu_circle = 2131231154;
		// The blank navigation values fill the run from 2131231161 to 2131231171 between the
		// literal arrival (2131231160) and name_change (2131231172) fields.
		cby_ic_navigation_depart = 2131231161;
		cby_ic_navigation_destination = 2131231162;
		cby_ic_navigation_destination_left = 2131231163;
		cby_ic_navigation_destination_right = 2131231164;
		cby_ic_navigation_ferry_boat = 2131231165;
		cby_ic_navigation_ferry_train = 2131231166;
		cby_ic_navigation_fork_left = 2131231167;
		cby_ic_navigation_fork_right = 2131231168;
		cby_ic_navigation_merge_left = 2131231169;
		cby_ic_navigation_merge_right = 2131231170;
		cby_ic_navigation_merge_unspecified = 2131231171;
		// Each roundabout assignment keeps the clockwise form one below its counterclockwise
		// partner, for example 2131231197 and 2131231198 for the left pair. The run is contiguous
		// from 2131231193 to 2131231212.
		cby_ic_navigation_roundabout_clockwise = 2131231193;
		cby_ic_navigation_roundabout_counterclockwise = 2131231194;
		cby_ic_navigation_roundabout_exit_clockwise = 2131231195;
		cby_ic_navigation_roundabout_exit_counterclockwise = 2131231196;
		cby_ic_navigation_roundabout_left_clockwise = 2131231197;
		cby_ic_navigation_roundabout_left_counterclockwise = 2131231198;
		cby_ic_navigation_roundabout_right_clockwise = 2131231199;
		cby_ic_navigation_roundabout_right_counterclockwise = 2131231200;
		cby_ic_navigation_roundabout_sharp_left_clockwise = 2131231201;
		cby_ic_navigation_roundabout_sharp_left_counterclockwise = 2131231202;
		cby_ic_navigation_roundabout_sharp_right_clockwise = 2131231203;
		cby_ic_navigation_roundabout_sharp_right_counterclockwise = 2131231204;
		cby_ic_navigation_roundabout_slight_left_clockwise = 2131231205;
		cby_ic_navigation_roundabout_slight_left_counterclockwise = 2131231206;
		cby_ic_navigation_roundabout_slight_right_clockwise = 2131231207;
		cby_ic_navigation_roundabout_slight_right_counterclockwise = 2131231208;
		cby_ic_navigation_roundabout_straight_clockwise = 2131231209;
		cby_ic_navigation_roundabout_straight_counterclockwise = 2131231210;
		cby_ic_navigation_roundabout_u_turn_clockwise = 2131231211;
		cby_ic_navigation_roundabout_u_turn_counterclockwise = 2131231212;
		// navigation_straight takes 2131231213, which sits right between the last roundabout value
		// and the literal turn_keep_left at 2131231214.
		cby_ic_navigation_straight = 2131231213;
		// The remaining turns take 2131231216 to 2131231223, and navigation_unknown ends the blank
		// set at 2131231224. The next declared value in the class, cby_ic_password_hide at
		// 2131231235, is a literal.
		cby_ic_navigation_turn_left = 2131231216;
		cby_ic_navigation_turn_right = 2131231217;
		cby_ic_navigation_turn_sharp_left = 2131231218;
		cby_ic_navigation_turn_sharp_right = 2131231219;
		cby_ic_navigation_turn_slight_left = 2131231220;
		cby_ic_navigation_turn_slight_right = 2131231221;
		cby_ic_navigation_turn_u_turn_clockwise = 2131231222;
		cby_ic_navigation_turn_u_turn_counterclockwise = 2131231223;
		cby_ic_navigation_unknown = 2131231224;
	}
}
