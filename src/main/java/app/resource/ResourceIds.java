/*
 * Holds 180 named int constants that other code can use instead of writing the numbers out. Every
 * field is public static final with a literal initializer, so each is a compile-time constant that
 * javac copies into any class that reads it. Changing a value here therefore has no effect on such
 * a class until that class is recompiled as well. The class declares no constructor and no
 * methods, so it is reached only through its static fields. Values rise strictly in declaration
 * order, which keeps all of them distinct.
 */
package app.resource;

/**
 * Being abstract stops direct creation with new ResourceIds(), but a subclass could still be
 * declared. Such a subclass would reach the fields through inheritance. The implicit constructor
 * is public because the class is public.
 */
abstract public class ResourceIds
{
    /**
     * Starts a run of 79 constants whose values rise by exactly one per line, from 2131230775 here
     * to 2131230853 at abc_vector_test. Inside the run, any entry equals 2131230775 plus its
     * offset. For example, abc_btn_colored_material is the eighth entry, so its value is
     * 2131230775 + 7 = 2131230782. Inserting a line into this run without renumbering the rest
     * would break that relation.
     */
    public static final int abc_ab_share_pack_mtrl_alpha                 = 2131230775;
    public static final int abc_action_bar_item_background_material      = 2131230776;
    public static final int abc_btn_borderless_material                  = 2131230777;
    public static final int abc_btn_check_material                       = 2131230778;
    public static final int abc_btn_check_material_anim                  = 2131230779;
    public static final int abc_btn_check_to_on_mtrl_000                 = 2131230780;
    public static final int abc_btn_check_to_on_mtrl_015                 = 2131230781;
    public static final int abc_btn_colored_material                     = 2131230782;
    public static final int abc_btn_default_mtrl_shape                   = 2131230783;
    public static final int abc_btn_radio_material                       = 2131230784;
    public static final int abc_btn_radio_material_anim                  = 2131230785;
    public static final int abc_btn_radio_to_on_mtrl_000                 = 2131230786;
    public static final int abc_btn_radio_to_on_mtrl_015                 = 2131230787;
    public static final int abc_btn_switch_to_on_mtrl_00001              = 2131230788;
    public static final int abc_btn_switch_to_on_mtrl_00012              = 2131230789;
    public static final int abc_cab_background_internal_bg               = 2131230790;
    public static final int abc_cab_background_top_material              = 2131230791;
    public static final int abc_cab_background_top_mtrl_alpha            = 2131230792;
    public static final int abc_control_background_material              = 2131230793;
    public static final int abc_dialog_material_background               = 2131230794;
    public static final int abc_edit_text_material                       = 2131230795;
    public static final int abc_ic_ab_back_material                      = 2131230796;
    public static final int abc_ic_arrow_drop_right_black_24dp           = 2131230797;
    public static final int abc_ic_clear_material                        = 2131230798;
    public static final int abc_ic_commit_search_api_mtrl_alpha          = 2131230799;
    public static final int abc_ic_go_search_api_material                = 2131230800;
    public static final int abc_ic_menu_copy_mtrl_am_alpha               = 2131230801;
    public static final int abc_ic_menu_cut_mtrl_alpha                   = 2131230802;
    public static final int abc_ic_menu_overflow_material                = 2131230803;
    public static final int abc_ic_menu_paste_mtrl_am_alpha              = 2131230804;
    public static final int abc_ic_menu_selectall_mtrl_alpha             = 2131230805;
    public static final int abc_ic_menu_share_mtrl_alpha                 = 2131230806;
    public static final int abc_ic_search_api_material                   = 2131230807;
    public static final int abc_ic_voice_search_api_material             = 2131230808;
    public static final int abc_item_background_holo_dark                = 2131230809;
    public static final int abc_item_background_holo_light               = 2131230810;
    public static final int abc_list_divider_material                    = 2131230811;
    public static final int abc_list_divider_mtrl_alpha                  = 2131230812;
    public static final int abc_list_focused_holo                        = 2131230813;
    public static final int abc_list_longpressed_holo                    = 2131230814;
    public static final int abc_list_pressed_holo_dark                   = 2131230815;
    public static final int abc_list_pressed_holo_light                  = 2131230816;
    public static final int abc_list_selector_background_transition_holo_dark  = 2131230817;
    public static final int abc_list_selector_background_transition_holo_light = 2131230818;
    public static final int abc_list_selector_disabled_holo_dark         = 2131230819;
    public static final int abc_list_selector_disabled_holo_light        = 2131230820;
    public static final int abc_list_selector_holo_dark                  = 2131230821;
    public static final int abc_list_selector_holo_light                 = 2131230822;
    public static final int abc_menu_hardkey_panel_mtrl_mult             = 2131230823;
    public static final int abc_popup_background_mtrl_mult              = 2131230824;
    public static final int abc_ratingbar_indicator_material             = 2131230825;
    public static final int abc_ratingbar_material                       = 2131230826;
    public static final int abc_ratingbar_small_material                 = 2131230827;
    public static final int abc_scrubber_control_off_mtrl_alpha          = 2131230828;
    public static final int abc_scrubber_control_to_pressed_mtrl_000     = 2131230829;
    public static final int abc_scrubber_control_to_pressed_mtrl_005     = 2131230830;
    public static final int abc_scrubber_primary_mtrl_alpha              = 2131230831;
    public static final int abc_scrubber_track_mtrl_alpha                = 2131230832;
    public static final int abc_seekbar_thumb_material                   = 2131230833;
    public static final int abc_seekbar_tick_mark_material               = 2131230834;
    public static final int abc_seekbar_track_material                   = 2131230835;
    public static final int abc_spinner_mtrl_am_alpha                    = 2131230836;
    public static final int abc_spinner_textfield_background_material    = 2131230837;
    public static final int abc_star_black_48dp                          = 2131230838;
    public static final int abc_star_half_black_48dp                     = 2131230839;
    public static final int abc_switch_thumb_material                    = 2131230840;
    public static final int abc_switch_track_mtrl_alpha                  = 2131230841;
    public static final int abc_tab_indicator_material                   = 2131230842;
    public static final int abc_tab_indicator_mtrl_alpha                 = 2131230843;
    public static final int abc_text_cursor_material                     = 2131230844;
    public static final int abc_text_select_handle_left_mtrl             = 2131230845;
    public static final int abc_text_select_handle_middle_mtrl           = 2131230846;
    public static final int abc_text_select_handle_right_mtrl            = 2131230847;
    public static final int abc_textfield_activated_mtrl_alpha           = 2131230848;
    public static final int abc_textfield_default_mtrl_alpha             = 2131230849;
    public static final int abc_textfield_search_activated_mtrl_alpha    = 2131230850;
    public static final int abc_textfield_search_default_mtrl_alpha      = 2131230851;
    public static final int abc_textfield_search_material                = 2131230852;
    public static final int abc_vector_test                              = 2131230853;
    /**
     * Jumps from 2131230853 to 2131230856, so no constant in this class uses 2131230854 or
     * 2131230855. Code that derives one value from another by adding an offset cannot cross such a
     * gap. Because every value is still unique, all of these constants can serve as case labels in
     * one switch without a duplicate-label error.
     */
    public static final int avd_hide_password                            = 2131230856;
    public static final int avd_show_password                            = 2131230857;
    /**
     * Jumps by 36 from 2131230857. The eight btn_ constants from here through
     * btn_radio_on_to_off_mtrl_animation are consecutive, running from 2131230893 to 2131230900.
     */
    public static final int btn_checkbox_checked_mtrl                    = 2131230893;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation   = 2131230894;
    public static final int btn_checkbox_unchecked_mtrl                  = 2131230895;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation   = 2131230896;
    public static final int btn_radio_off_mtrl                           = 2131230897;
    public static final int btn_radio_off_to_on_mtrl_animation           = 2131230898;
    public static final int btn_radio_on_mtrl                            = 2131230899;
    public static final int btn_radio_on_to_off_mtrl_animation           = 2131230900;
    /**
     * Leaves the largest gap so far: 2131231445 − 2131230900 = 545. A caller that writes
     * ResourceIds.design_fab_background gets 2131231445 baked into its own class file as a
     * constant. The five design_ constants then run consecutively up to 2131231449.
     */
    public static final int design_fab_background                        = 2131231445;
    public static final int design_ic_visibility                         = 2131231446;
    public static final int design_ic_visibility_off                     = 2131231447;
    public static final int design_password_eye                          = 2131231448;
    public static final int design_snackbar_background                   = 2131231449;
    /**
     * From here the ic_ constants are sparse. They take 2131231569, then 2131231580 and
     * 2131231581, then 2131231619 to 2131231622. Constants that sit next to each other in the
     * source are therefore not always next to each other in value.
     */
    public static final int ic_arrow_back_black_24                       = 2131231569;
    public static final int ic_clear_black_24                            = 2131231580;
    public static final int ic_clock_black_24dp                          = 2131231581;
    public static final int ic_keyboard_black_24dp                       = 2131231619;
    /**
     * The three ic_m3_chip_ constants follow ic_keyboard_black_24dp without a gap, so together the
     * four fill 2131231619 to 2131231622.
     */
    public static final int ic_m3_chip_check                             = 2131231620;
    public static final int ic_m3_chip_checked_circle                    = 2131231621;
    public static final int ic_m3_chip_close                             = 2131231622;
    /**
     * The four ic_mtrl_ constants are consecutive, from 2131231761 to 2131231764, which is 139
     * above the previous run. A lone ic_search_black_24 follows at 2131231784, 20 higher.
     */
    public static final int ic_mtrl_checked_circle                       = 2131231761;
    public static final int ic_mtrl_chip_checked_black                   = 2131231762;
    public static final int ic_mtrl_chip_checked_circle                  = 2131231763;
    public static final int ic_mtrl_chip_close_circle                    = 2131231764;
    public static final int ic_search_black_24                           = 2131231784;
    /**
     * The eleven m3_ constants run consecutively from 2131231919 to 2131231929. For example,
     * m3_tabs_transparent_background is the eleventh, so its value is 2131231919 + 10 =
     * 2131231929.
     */
    public static final int m3_avd_hide_password                         = 2131231919;
    public static final int m3_avd_show_password                         = 2131231920;
    public static final int m3_bottom_sheet_drag_handle                  = 2131231921;
    public static final int m3_password_eye                              = 2131231922;
    public static final int m3_popupmenu_background_overlay              = 2131231923;
    public static final int m3_radiobutton_ripple                        = 2131231924;
    public static final int m3_selection_control_ripple                  = 2131231925;
    public static final int m3_tabs_background                           = 2131231926;
    public static final int m3_tabs_line_indicator                       = 2131231927;
    public static final int m3_tabs_rounded_line_indicator               = 2131231928;
    public static final int m3_tabs_transparent_background               = 2131231929;
    /**
     * Ten material_ constants follow with no gaps, running from 2131231980 to 2131231989. As
     * elsewhere in the class, the order of declaration here matches ascending value.
     */
    public static final int material_cursor_drawable                     = 2131231980;
    public static final int material_ic_calendar_black_24dp              = 2131231981;
    public static final int material_ic_clear_black_24dp                 = 2131231982;
    public static final int material_ic_edit_black_24dp                  = 2131231983;
    public static final int material_ic_keyboard_arrow_left_black_24dp   = 2131231984;
    public static final int material_ic_keyboard_arrow_next_black_24dp   = 2131231985;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231986;
    public static final int material_ic_keyboard_arrow_right_black_24dp  = 2131231987;
    public static final int material_ic_menu_arrow_down_black_24dp       = 2131231988;
    public static final int material_ic_menu_arrow_up_black_24dp         = 2131231989;
    /**
     * Starts the longest run after the first: 37 mtrl_ constants from 2131232040 to 2131232076,
     * rising by one per line. For example, mtrl_switch_thumb is the 25th of them, so its value is
     * 2131232040 + 24 = 2131232064.
     */
    public static final int mtrl_bottomsheet_drag_handle                 = 2131232040;
    public static final int mtrl_checkbox_button                         = 2131232041;
    public static final int mtrl_checkbox_button_checked_unchecked       = 2131232042;
    public static final int mtrl_checkbox_button_icon                    = 2131232043;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate    = 2131232044;
    public static final int mtrl_checkbox_button_icon_checked_unchecked  = 2131232045;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232046;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232047;
    public static final int mtrl_checkbox_button_icon_unchecked_checked   = 2131232048;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate   = 2131232049;
    public static final int mtrl_checkbox_button_unchecked_checked       = 2131232050;
    public static final int mtrl_dialog_background                       = 2131232051;
    public static final int mtrl_dropdown_arrow                          = 2131232052;
    public static final int mtrl_ic_arrow_drop_down                      = 2131232053;
    public static final int mtrl_ic_arrow_drop_up                        = 2131232054;
    public static final int mtrl_ic_cancel                               = 2131232055;
    public static final int mtrl_ic_check_mark                           = 2131232056;
    public static final int mtrl_ic_checkbox_checked                     = 2131232057;
    public static final int mtrl_ic_checkbox_unchecked                   = 2131232058;
    public static final int mtrl_ic_error                                = 2131232059;
    public static final int mtrl_ic_indeterminate                        = 2131232060;
    public static final int mtrl_navigation_bar_item_background          = 2131232061;
    public static final int mtrl_popupmenu_background                    = 2131232062;
    public static final int mtrl_popupmenu_background_overlay            = 2131232063;
    /**
     * The ten mtrl_switch_thumb constants are consecutive, from 2131232064 to 2131232073. The two
     * mtrl_switch_track constants continue the run straight after them.
     */
    public static final int mtrl_switch_thumb                            = 2131232064;
    public static final int mtrl_switch_thumb_checked                    = 2131232065;
    public static final int mtrl_switch_thumb_checked_pressed            = 2131232066;
    public static final int mtrl_switch_thumb_checked_unchecked          = 2131232067;
    public static final int mtrl_switch_thumb_pressed                    = 2131232068;
    public static final int mtrl_switch_thumb_pressed_checked            = 2131232069;
    public static final int mtrl_switch_thumb_pressed_unchecked          = 2131232070;
    public static final int mtrl_switch_thumb_unchecked                  = 2131232071;
    public static final int mtrl_switch_thumb_unchecked_checked          = 2131232072;
    public static final int mtrl_switch_thumb_unchecked_pressed          = 2131232073;
    public static final int mtrl_switch_track                            = 2131232074;
    public static final int mtrl_switch_track_decoration                 = 2131232075;
    public static final int mtrl_tabs_default_indicator                  = 2131232076;
    /**
     * A single value between runs. It is 3 above mtrl_tabs_default_indicator (2131232076) and 8
     * below notification_action_background (2131232087).
     */
    public static final int navigation_empty_icon                        = 2131232079;
    /**
     * The notification_ constants run from 2131232087 to 2131232094. They then skip 2131232095,
     * which no constant here uses, before resuming at notification_template_icon_bg.
     */
    public static final int notification_action_background               = 2131232087;
    public static final int notification_bg                              = 2131232088;
    public static final int notification_bg_low                          = 2131232089;
    public static final int notification_bg_low_normal                   = 2131232090;
    public static final int notification_bg_low_pressed                  = 2131232091;
    public static final int notification_bg_normal                       = 2131232092;
    public static final int notification_bg_normal_pressed               = 2131232093;
    public static final int notification_icon_background                 = 2131232094;
    /**
     * Resumes at 2131232096 after the skipped value. This run of four ends at
     * notify_panel_notification_icon_bg, whose value is 2131232099.
     */
    public static final int notification_template_icon_bg                = 2131232096;
    public static final int notification_template_icon_low_bg            = 2131232097;
    public static final int notification_tile_bg                         = 2131232098;
    public static final int notify_panel_notification_icon_bg            = 2131232099;
    /**
     * Starts the final run of three, from 2131232136 to 2131232138. It begins 37 above the end of
     * the previous run.
     */
    public static final int test_level_drawable                          = 2131232136;
    public static final int tooltip_frame_dark                           = 2131232137;
    /**
     * The highest value in the class, 2131232138. It stays below Integer.MAX_VALUE (2147483647) by
     * 16251509, so every literal here is a valid positive int that needs no L suffix. A new
     * constant placed above this one must keep within that margin, or the initializer will not
     * compile as an int.
     */
    public static final int tooltip_frame_light                          = 2131232138;
}
