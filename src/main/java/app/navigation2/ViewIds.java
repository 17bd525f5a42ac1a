/*
 * Keeps one table of named int ids that other code reads through the class name, as in ViewIds.top
 * or ViewIds.toolbar. The class is abstract and has no methods or mutable state, so there is
 * nothing to create or call. It holds two kinds of field. Most get their value in the declaration
 * and are compile-time constants. The rest are blank finals that get their value in the static
 * initializer at the end. The difference reaches callers: constants are copied into the classes
 * that use them and can be switch labels, while blank finals are read at run time, and the first
 * such read runs the initializer.
 */
package app.navigation2;

/**
 * View id constants.
 */
public abstract class ViewIds
{

	/**
	 * Upper-case names come before the lower-case ones, and the values rise from here. BOTTOM_END
	 * is 2131361793 and BOTTOM_START is one above it, at 2131361794.
	 */
	public final static int BOTTOM_END = 2131361793;

	public final static int BOTTOM_START = 2131361794;

	/**
	 * The values are not contiguous. Between BOTTOM_START at 2131361794 and NO_DEBUG at
	 * 2131361799, four numbers are not used by any field here. Code must not step from one id to
	 * the next by adding one.
	 */
	public final static int NO_DEBUG = 2131361799;

	public final static int SHOW_ALL = 2131361802;

	public final static int SHOW_PATH = 2131361803;

	public final static int SHOW_PROGRESS = 2131361804;

	public final static int TOP_END = 2131361806;

	public final static int TOP_START = 2131361807;

	public final static int above = 2131361812;

	public final static int accelerate = 2131361814;

	public final static int accessibility_action_clickable_span = 2131361819;

	/**
	 * The numeric suffix is not an offset from a base. The names run in string order, so _10 to
	 * _19 come right after _1. As a result _1 is 2131361821 but _2 is 2131361832. Look each action
	 * up by its field name, not by base plus index.
	 */
	public final static int accessibility_custom_action_0 = 2131361820;

	public final static int accessibility_custom_action_1 = 2131361821;

	public final static int accessibility_custom_action_10 = 2131361822;

	public final static int accessibility_custom_action_11 = 2131361823;

	public final static int accessibility_custom_action_12 = 2131361824;

	public final static int accessibility_custom_action_13 = 2131361825;

	public final static int accessibility_custom_action_14 = 2131361826;

	public final static int accessibility_custom_action_15 = 2131361827;

	public final static int accessibility_custom_action_16 = 2131361828;

	public final static int accessibility_custom_action_17 = 2131361829;

	public final static int accessibility_custom_action_18 = 2131361830;

	public final static int accessibility_custom_action_19 = 2131361831;

	public final static int accessibility_custom_action_2 = 2131361832;

	public final static int accessibility_custom_action_20 = 2131361833;

	public final static int accessibility_custom_action_21 = 2131361834;

	public final static int accessibility_custom_action_22 = 2131361835;

	public final static int accessibility_custom_action_23 = 2131361836;

	public final static int accessibility_custom_action_24 = 2131361837;

	public final static int accessibility_custom_action_25 = 2131361838;

	public final static int accessibility_custom_action_26 = 2131361839;

	public final static int accessibility_custom_action_27 = 2131361840;

	public final static int accessibility_custom_action_28 = 2131361841;

	public final static int accessibility_custom_action_29 = 2131361842;

	public final static int accessibility_custom_action_3 = 2131361843;

	public final static int accessibility_custom_action_30 = 2131361844;

	public final static int accessibility_custom_action_31 = 2131361845;

	public final static int accessibility_custom_action_4 = 2131361846;

	public final static int accessibility_custom_action_5 = 2131361847;

	public final static int accessibility_custom_action_6 = 2131361848;

	public final static int accessibility_custom_action_7 = 2131361849;

	public final static int accessibility_custom_action_8 = 2131361850;

	/**
	 * The series has 32 fields, _0 through _31, and none is missing. _9 holds the largest value,
	 * 2131361851, and _31 is at 2131361845.
	 */
	public final static int accessibility_custom_action_9 = 2131361851;

	/**
	 * This is a blank final with no value here. The static initializer sets it to 2131361857,
	 * which falls between accessibility_custom_action_9 (2131361851) and actionDown (2131361860),
	 * both by value and by name.
	 */
	public final static int actionButton;

	public final static int actionDown = 2131361860;

	public final static int actionDownUp = 2131361861;

	/**
	 * The static initializer sets this to 2131361862, one below actionUp. Because it is a blank
	 * final, it cannot be a switch case label or an annotation element value. The constant
	 * actionUp right below it can be both.
	 */
	public final static int actionTextView;

	public final static int actionUp = 2131361863;

	public final static int action_bar = 2131361864;

	public final static int action_bar_activity_content = 2131361865;

	public final static int action_bar_container = 2131361866;

	public final static int action_bar_root = 2131361867;

	public final static int action_bar_spinner = 2131361868;

	public final static int action_bar_subtitle = 2131361869;

	public final static int action_bar_title = 2131361870;

	public final static int action_container = 2131361872;

	public final static int action_context_bar = 2131361873;

	public final static int action_divider = 2131361874;

	public final static int action_image = 2131361876;

	public final static int action_menu_divider = 2131361877;

	public final static int action_menu_presenter = 2131361878;

	public final static int action_mode_bar = 2131361879;

	public final static int action_mode_bar_stub = 2131361880;

	public final static int action_mode_close_button = 2131361881;

	public final static int action_text = 2131361884;

	public final static int actions = 2131361886;

	public final static int activity_chooser_view_content = 2131361890;

	public final static int add = 2131361891;

	public final static int alertTitle = 2131361911;

	public final static int aligned = 2131361912;

	public final static int allStates = 2131361915;

	public final static int androidx_compose_ui_view_composition_context = 2131361922;

	public final static int animateToEnd = 2131361924;

	public final static int animateToStart = 2131361925;

	public final static int antiClockwise = 2131361926;

	public final static int anticipate = 2131361927;

	public final static int appBarLayout;

	public final static int arc = 2131361934;

	public final static int arrowImageView;

	public final static int asConfigured = 2131361957;

	public final static int async = 2131361959;

	public final static int auto = 2131361962;

	public final static int autoComplete = 2131361963;

	public final static int autoCompleteToEnd = 2131361964;

	public final static int autoCompleteToStart = 2131361965;

	public final static int automatic = 2131361968;

	public final static int axisRelative = 2131361976;

	public final static int backFabButton;

	public final static int backgroundLayer;

	public final static int barrier = 2131361994;

	public final static int baseline = 2131361996;

	public final static int below = 2131362009;

	public final static int bestChoice = 2131362010;

	public final static int blocking = 2131362023;

	/**
	 * Java names are case-sensitive, so bottom is a separate field from BOTTOM_END and
	 * BOTTOM_START. It has its own value, 2131362031, far from their 2131361793 and 2131361794.
	 */
	public final static int bottom = 2131362031;

	public final static int bounce = 2131362051;

	public final static int bubbleLayout = 2131362061;

	/**
	 * Like every field declared without an initializer, button is a real field read whenever
	 * another class uses it. If its value in the static initializer changes, those classes see the
	 * new number without being recompiled.
	 */
	public final static int button;

	public final static int buttonPanel = 2131362067;

	public final static int callMeasure = 2131362083;

	public final static int cancel_button = 2131362090;

	public final static int cardView = 2131362093;

	public final static int carryVelocity = 2131362102;

	public final static int cby_adapter_id_cell = 2131362114;

	/**
	 * The cby_adapter_id_ group mixes both kinds of field. _cell (2131362114) and
	 * _cell_opening_hour (2131362116) are constants. _cell_line is set in the static initializer
	 * to 2131362115, the number between them.
	 */
	public final static int cby_adapter_id_cell_line;

	public final static int cby_adapter_id_cell_opening_hour = 2131362116;

	public final static int cby_adapter_id_country_picker_item;

	public final static int cby_adapter_id_section;

	public final static int center = 2131362272;

	public final static int centerCrop = 2131362273;

	public final static int centerInside = 2131362274;

	public final static int chain = 2131362278;

	public final static int chain2 = 2131362279;

	/**
	 * checkbox (2131362305) and checked (2131362306) are constants. checkmark, declared a little
	 * further down, is set in the static initializer to 2131362307, the next number after checked.
	 */
	public final static int checkbox = 2131362305;

	public final static int checked = 2131362306;

	public final static int checkmark;

	public final static int chip = 2131362399;

	public final static int chronometer = 2131362401;

	public final static int circle_center = 2131362404;

	public final static int clear_text = 2131362409;

	public final static int clockwise = 2131362413;

	public final static int closeButton;

	public final static int closest = 2131362417;

	public final static int coil_request_manager = 2131362424;

	public final static int compose_view_saveable_id_tag = 2131362447;

	public final static int compress = 2131362449;

	public final static int confirm_button = 2131362452;

	public final static int constraint = 2131362455;

	public final static int consume_window_insets_tag = 2131362456;

	public final static int container = 2131362461;

	/**
	 * The bare name content is a blank final set to 2131362463. The similar constants container
	 * (2131362461) and contentPanel (2131362470) are separate ids, so a mix-up among them compiles
	 * and fails only at run time.
	 */
	public final static int content;

	public final static int contentImageView;

	public final static int contentLayout;

	public final static int contentLoadingProgressBar;

	public final static int contentPanel = 2131362470;

	/**
	 * contentView, contentView1 and contentView2 get the consecutive values 2131362472, 2131362473
	 * and 2131362474 in the static initializer. There is no contentView0, so the bare name plays
	 * the role of the first of three.
	 */
	public final static int contentView;

	public final static int contentView1;

	public final static int contentView2;

	public final static int contiguous = 2131362475;

	public final static int continuousVelocity = 2131362476;

	public final static int coordinator = 2131362481;

	public final static int cos = 2131362483;

	public final static int counterclockwise = 2131362488;

	public final static int countryPickerLayout;

	public final static int cradle = 2131362493;

	public final static int currentState = 2131362498;

	public final static int custom = 2131362500;

	public final static int customPanel = 2131362502;

	public final static int customViewLayout;

	public final static int cut = 2131362505;

	public final static int date_picker_actions = 2131362517;

	public final static int decelerate = 2131362522;

	public final static int decelerateAndComplete = 2131362523;

	public final static int decor_content_parent = 2131362527;

	public final static int default_activity_button = 2131362528;

	public final static int deltaRelative = 2131362539;

	/**
	 * Like the contentView trio, the three description fields are blank finals with consecutive
	 * values, 2131362543 to 2131362545. design_bottom_sheet, the constant that follows them,
	 * starts at 2131362547.
	 */
	public final static int descriptionTextView;

	public final static int descriptionTextView1;

	public final static int descriptionTextView2;

	public final static int design_bottom_sheet = 2131362547;

	public final static int design_menu_item_action_area = 2131362548;

	public final static int design_menu_item_action_area_stub = 2131362549;

	public final static int design_menu_item_text = 2131362550;

	public final static int design_navigation_view = 2131362551;

	public final static int dialog_button = 2131362559;

	public final static int disabled = 2131362580;

	public final static int disjoint = 2131362588;

	public final static int dismissProgressBar;

	public final static int dragAnticlockwise = 2131362612;

	public final static int dragClockwise = 2131362613;

	public final static int dragDown = 2131362614;

	public final static int dragEnd = 2131362615;

	public final static int dragLeft = 2131362616;

	public final static int dragRight = 2131362617;

	public final static int dragStart = 2131362618;

	public final static int dragUp = 2131362619;

	public final static int dropdownImageView;

	public final static int dropdown_menu = 2131362621;

	public final static int easeIn = 2131362627;

	public final static int easeInOut = 2131362628;

	public final static int easeOut = 2131362629;

	public final static int east = 2131362630;

	public final static int edge = 2131362632;

	public final static int edit_query = 2131362641;

	public final static int edit_text_id = 2131362642;

	public final static int elastic = 2131362644;

	public final static int embed = 2131362650;

	public final static int emptyMessageTextView;

	public final static int emptyTextView;

	public final static int emptyTitleTextView;

	public final static int enabled = 2131362664;

	public final static int end = 2131362665;

	public final static int endToStart = 2131362669;

	/**
	 * The error fields (2131362677 to 2131362679) and the empty fields above them (2131362655,
	 * 2131362658, 2131362659) are all set in the static initializer. None of them can be used
	 * where a constant expression is required.
	 */
	public final static int errorMessageTextView;

	public final static int errorTextView;

	public final static int errorTitleTextView;

	public final static int expand_activities_button = 2131362735;

	public final static int expanded_menu = 2131362737;

	public final static int fade = 2131362743;

	public final static int fastadapter_item = 2131362750;

	public final static int fastadapter_item_adapter = 2131362751;

	public final static int fill = 2131362755;

	public final static int filled = 2131362758;

	public final static int fitCenter = 2131362770;

	public final static int fitEnd = 2131362771;

	public final static int fitStart = 2131362772;

	public final static int fitXY = 2131362774;

	public final static int fixed = 2131362775;

	public final static int flagImageView;

	public final static int flip = 2131362781;

	public final static int floating = 2131362782;

	public final static int footnoteTextView;

	public final static int forever = 2131362791;

	public final static int fragment_container_view_tag = 2131362796;

	public final static int frost = 2131362799;

	public final static int full = 2131362800;

	public final static int fullscreen_header = 2131362803;

	public final static int ghost_view = 2131362812;

	public final static int ghost_view_holder = 2131362813;

	public final static int gone = 2131362819;

	public final static int group_divider = 2131362837;

	public final static int guideline = 2131362843;

	public final static int handleImageView;

	public final static int hardware = 2131362846;

	public final static int headerView;

	public final static int header_title = 2131362856;

	public final static int hide_ime_id = 2131362870;

	public final static int hide_in_inspector_tag = 2131362871;

	public final static int home = 2131362873;

	public final static int honorRequest = 2131362875;

	public final static int horizontal = 2131362876;

	public final static int horizontal_only = 2131362879;

	public final static int icon = 2131362885;

	public final static int iconImageView;

	public final static int iconLabelTextView;

	public final static int iconLayer;

	public final static int icon_group = 2131362891;

	public final static int ignore = 2131362894;

	public final static int ignoreRequest = 2131362895;

	public final static int image = 2131362896;

	public final static int imageView;

	public final static int imageViewLayout;

	public final static int immediateStop = 2131362910;

	public final static int included = 2131362914;

	public final static int indeterminate = 2131362919;

	public final static int info = 2131362921;

	public final static int inputEditText;

	public final static int inputLayout;

	public final static int inputTextValidators;

	public final static int inputTextValidatorsWatcher;

	public final static int inputTextWasValid;

	public final static int insetter_initial_state = 2131362936;

	public final static int inspection_slot_table_set = 2131362937;

	public final static int invisible = 2131362984;

	public final static int inward = 2131362985;

	public final static int italic = 2131362990;

	public final static int item_touch_helper_previous_elevation = 2131362991;

	public final static int jumpToEnd = 2131362998;

	public final static int jumpToStart = 2131362999;

	public final static int labelTextView;

	public final static int labeled = 2131363007;

	public final static int layout = 2131363023;

	public final static int left = 2131363031;

	public final static int leftToRight = 2131363033;

	public final static int legacy = 2131363037;

	/**
	 * line1 (2131363045) and line3 (2131363046) are adjacent numbers and no line2 field exists.
	 * The digit in the name therefore gives no offset.
	 */
	public final static int line1 = 2131363045;

	public final static int line3 = 2131363046;

	public final static int linear = 2131363049;

	public final static int listMode = 2131363056;

	public final static int list_item = 2131363057;

	public final static int literal = 2131363060;

	public final static int lottie_layer_name = 2131363093;

	public final static int m3_side_sheet = 2131363095;

	public final static int marquee = 2131363124;

	public final static int masked = 2131363125;

	public final static int match_constraint = 2131363126;

	public final static int match_parent = 2131363127;

	public final static int material_clock_display = 2131363128;

	public final static int material_clock_display_and_toggle = 2131363129;

	public final static int material_clock_face = 2131363130;

	public final static int material_clock_hand = 2131363131;

	public final static int material_clock_level = 2131363132;

	public final static int material_clock_period_am_button = 2131363133;

	public final static int material_clock_period_pm_button = 2131363134;

	public final static int material_clock_period_toggle = 2131363135;

	public final static int material_hour_text_input = 2131363136;

	public final static int material_hour_tv = 2131363137;

	public final static int material_label = 2131363138;

	public final static int material_minute_text_input = 2131363139;

	public final static int material_minute_tv = 2131363140;

	public final static int material_textinput_timepicker = 2131363141;

	public final static int material_timepicker_cancel_button = 2131363142;

	public final static int material_timepicker_container = 2131363143;

	public final static int material_timepicker_mode_button = 2131363144;

	public final static int material_timepicker_ok_button = 2131363145;

	public final static int material_timepicker_view = 2131363146;

	public final static int material_value_index = 2131363147;

	public final static int matrix = 2131363148;

	public final static int md_button_layout = 2131363151;

	public final static int md_button_negative = 2131363152;

	public final static int md_button_neutral = 2131363153;

	public final static int md_button_positive = 2131363154;

	public final static int md_checkbox_prompt = 2131363155;

	public final static int md_content_layout = 2131363156;

	public final static int md_control = 2131363157;

	public final static int md_icon_title = 2131363158;

	public final static int md_input_layout = 2131363159;

	public final static int md_input_message = 2131363160;

	public final static int md_recyclerview_content = 2131363161;

	public final static int md_root = 2131363162;

	public final static int md_scrollview_content = 2131363163;

	public final static int md_scrollview_frame_content = 2131363164;

	public final static int md_text_message = 2131363165;

	public final static int md_text_title = 2131363166;

	public final static int md_title = 2131363167;

	public final static int md_title_layout = 2131363168;

	public final static int message = 2131363177;

	public final static int middle = 2131363180;

	public final static int mini = 2131363185;

	public final static int month_grid = 2131363197;

	public final static int month_navigation_bar = 2131363198;

	public final static int month_navigation_fragment_toggle = 2131363199;

	public final static int month_navigation_next = 2131363200;

	public final static int month_navigation_previous = 2131363201;

	public final static int month_title = 2131363202;

	public final static int motion_base = 2131363205;

	public final static int mtrl_anchor_parent = 2131363261;

	public final static int mtrl_calendar_day_selector_frame = 2131363262;

	public final static int mtrl_calendar_days_of_week = 2131363263;

	public final static int mtrl_calendar_frame = 2131363264;

	public final static int mtrl_calendar_main_pane = 2131363265;

	public final static int mtrl_calendar_months = 2131363266;

	public final static int mtrl_calendar_selection_frame = 2131363267;

	public final static int mtrl_calendar_text_input_frame = 2131363268;

	public final static int mtrl_calendar_year_selector_frame = 2131363269;

	public final static int mtrl_card_checked_layer_id = 2131363270;

	public final static int mtrl_child_content_container = 2131363271;

	public final static int mtrl_internal_children_alpha_tag = 2131363272;

	public final static int mtrl_motion_snapshot_view = 2131363273;

	public final static int mtrl_picker_fullscreen = 2131363274;

	public final static int mtrl_picker_header = 2131363275;

	public final static int mtrl_picker_header_selection_text = 2131363276;

	public final static int mtrl_picker_header_title_and_selection = 2131363277;

	public final static int mtrl_picker_header_toggle = 2131363278;

	public final static int mtrl_picker_text_input_date = 2131363279;

	public final static int mtrl_picker_text_input_range_end = 2131363280;

	public final static int mtrl_picker_text_input_range_start = 2131363281;

	public final static int mtrl_picker_title_text = 2131363282;

	public final static int mtrl_view_tag_bottom_padding = 2131363283;

	public final static int multiply = 2131363284;

	/**
	 * A static field called name is legal. If another class imports it statically, a local
	 * variable or parameter called name in that class hides it, and the bare word then means the
	 * local.
	 */
	public final static int name;

	public final static int navigation_bar_item_active_indicator_view = 2131363302;

	public final static int navigation_bar_item_icon_container = 2131363303;

	public final static int navigation_bar_item_icon_view = 2131363304;

	public final static int navigation_bar_item_labels_group = 2131363305;

	public final static int navigation_bar_item_large_label_view = 2131363306;

	public final static int navigation_bar_item_small_label_view = 2131363307;

	public final static int navigation_header_container = 2131363309;

	public final static int neverCompleteToEnd = 2131363323;

	public final static int neverCompleteToStart = 2131363324;

	public final static int noState = 2131363333;

	public final static int none = 2131363335;

	public final static int normal = 2131363336;

	public final static int north = 2131363337;

	public final static int notification_background = 2131363346;

	public final static int notification_main_column = 2131363350;

	public final static int notification_main_column_container = 2131363351;

	public final static int off = 2131363361;

	public final static int on = 2131363366;

	public final static int open_search_bar_text_view = 2131363374;

	public final static int open_search_view_background = 2131363375;

	public final static int open_search_view_clear_button = 2131363376;

	public final static int open_search_view_content_container = 2131363377;

	public final static int open_search_view_divider = 2131363378;

	public final static int open_search_view_dummy_toolbar = 2131363379;

	public final static int open_search_view_edit_text = 2131363380;

	public final static int open_search_view_header_container = 2131363381;

	public final static int open_search_view_root = 2131363382;

	public final static int open_search_view_scrim = 2131363383;

	public final static int open_search_view_search_prefix = 2131363384;

	public final static int open_search_view_status_bar_spacer = 2131363385;

	public final static int open_search_view_toolbar = 2131363386;

	public final static int open_search_view_toolbar_container = 2131363387;

	public final static int outline = 2131363393;

	public final static int outward = 2131363394;

	public final static int overshoot = 2131363398;

	public final static int packed = 2131363401;

	public final static int parallax = 2131363406;

	public final static int parent = 2131363407;

	public final static int parentPanel = 2131363408;

	public final static int parentRelative = 2131363409;

	public final static int parent_matrix = 2131363410;

	public final static int password_toggle = 2131363412;

	public final static int path = 2131363413;

	public final static int pathRelative = 2131363414;

	public final static int percent = 2131363420;

	public final static int phoneInputLayout;

	public final static int pin = 2131363428;

	public final static int position = 2131363447;

	public final static int postLayout = 2131363453;

	public final static int prefixTextView;

	public final static int pressed = 2131363465;

	public final static int primaryButton;

	public final static int progress_circular = 2131363493;

	public final static int progress_horizontal = 2131363494;

	public final static int radio = 2131363510;

	public final static int rectangles = 2131363526;

	public final static int recyclerView;

	public final static int report_drawn = 2131363543;

	public final static int restart = 2131363549;

	public final static int retryButton;

	public final static int reverse = 2131363555;

	public final static int reverseSawtooth = 2131363556;

	public final static int right = 2131363562;

	public final static int rightToLeft = 2131363564;

	public final static int right_icon = 2131363565;

	public final static int right_side = 2131363566;

	public final static int root = 2131363570;

	public final static int rounded = 2131363577;

	public final static int row_index_key = 2131363580;

	public final static int save_non_transition_alpha = 2131363589;

	public final static int save_overlay_view = 2131363590;

	public final static int sawtooth = 2131363592;

	public final static int scale = 2131363593;

	public final static int screen = 2131363598;

	public final static int scrimLayout;

	public final static int scrollIndicatorDown = 2131363601;

	public final static int scrollIndicatorUp = 2131363602;

	/**
	 * scrollView, with an upper-case V, is a constant at 2131363603. It is a different field from
	 * the lower-case scrollview declared below, which the static initializer sets to 2131363606. A
	 * one-letter case slip picks the other id without any compile error.
	 */
	public final static int scrollView = 2131363603;

	public final static int scrollable = 2131363605;

	/**
	 * The lower-case scrollview is a blank final set to 2131363606 in the static initializer. Do
	 * not confuse it with the constant scrollView above, which is 2131363603.
	 */
	public final static int scrollview;

	public final static int searchView;

	public final static int search_badge = 2131363612;

	public final static int search_bar = 2131363613;

	public final static int search_button = 2131363614;

	public final static int search_close_btn = 2131363615;

	public final static int search_edit_frame = 2131363616;

	public final static int search_go_btn = 2131363620;

	public final static int search_mag_icon = 2131363622;

	public final static int search_plate = 2131363632;

	public final static int search_src_text = 2131363634;

	public final static int search_voice_btn = 2131363635;

	public final static int secondaryButton;

	public final static int sectionLabelTextView = 2131363642;

	public final static int sectionLayout;

	public final static int select_dialog_listview = 2131363648;

	public final static int selected = 2131363649;

	public final static int selection_type = 2131363650;

	public final static int semi_full = 2131363652;

	public final static int separator;

	public final static int sharedValueSet = 2131363676;

	public final static int sharedValueUnset = 2131363677;

	public final static int sheetLayout;

	public final static int shortcut = 2131363688;

	public final static int sin = 2131363701;

	public final static int skipped = 2131363706;

	public final static int slide = 2131363707;

	public final static int snackbar_action = 2131363715;

	public final static int snackbar_text = 2131363716;

	/**
	 * This field sits out of name order, between snackbar_text and software. Its value,
	 * 2131363719, set in the static initializer, still falls between snackbar_text at 2131363716
	 * and software at 2131363722. Keeping that gap free matters if new ids are slotted in by hand.
	 */
	public final static int beldenoContainer;

	public final static int software = 2131363722;

	public final static int south = 2131363723;

	public final static int spacer = 2131363728;

	public final static int special_effects_controller_view_tag = 2131363729;

	public final static int spline = 2131363740;

	public final static int split_action_bar = 2131363741;

	public final static int spread = 2131363742;

	public final static int spread_inside = 2131363743;

	public final static int spring = 2131363744;

	public final static int square = 2131363745;

	public final static int src_atop = 2131363746;

	public final static int src_in = 2131363747;

	public final static int src_over = 2131363748;

	public final static int standard = 2131363749;

	public final static int start = 2131363751;

	public final static int startHorizontal = 2131363755;

	public final static int startToEnd = 2131363757;

	public final static int startVertical = 2131363758;

	public final static int stateButton;

	public final static int staticLayout = 2131363768;

	public final static int staticPostLayout = 2131363769;

	public final static int stop = 2131363793;

	public final static int stretch = 2131363798;

	public final static int submenuarrow = 2131363801;

	public final static int submit_area = 2131363803;

	public final static int subtitleTextView;

	public final static int tabMode = 2131363824;

	public final static int tag_accessibility_actions = 2131363826;

	public final static int tag_accessibility_clickable_spans = 2131363827;

	public final static int tag_accessibility_heading = 2131363828;

	public final static int tag_accessibility_pane_title = 2131363829;

	public final static int tag_on_apply_window_listener = 2131363830;

	public final static int tag_on_receive_content_listener = 2131363831;

	public final static int tag_on_receive_content_mime_types = 2131363832;

	public final static int tag_screen_reader_focusable = 2131363833;

	public final static int tag_state_description = 2131363834;

	public final static int tag_transition_group = 2131363835;

	public final static int tag_unhandled_key_event_manager = 2131363836;

	public final static int tag_unhandled_key_listeners = 2131363837;

	public final static int tag_window_insets_animation_callback = 2131363838;

	/**
	 * text2 is 2131363853, one above text. No text1 field exists, so text serves as the first of
	 * the pair.
	 */
	public final static int text = 2131363852;

	public final static int text2 = 2131363853;

	public final static int textInputLayout;

	public final static int textLayout;

	public final static int textSpacerNoButtons = 2131363858;

	public final static int textSpacerNoTitle = 2131363859;

	public final static int text_input_end_icon = 2131363864;

	public final static int text_input_error_icon = 2131363865;

	public final static int text_input_start_icon = 2131363866;

	public final static int textinput_counter = 2131363871;

	public final static int textinput_error = 2131363872;

	public final static int textinput_helper_text = 2131363873;

	public final static int textinput_placeholder = 2131363874;

	public final static int textinput_prefix_text = 2131363875;

	public final static int textinput_suffix_text = 2131363876;

	public final static int time = 2131363886;

	public final static int title = 2131363898;

	public final static int titleDividerNoCustom = 2131363900;

	/**
	 * titleTextView, titleTextView1 and titleTextView2 are blank finals with consecutive values
	 * 2131363902 to 2131363904. They come right after titleDividerNoCustom at 2131363900, and
	 * title_template is the next constant at 2131363905.
	 */
	public final static int titleTextView;

	public final static int titleTextView1;

	public final static int titleTextView2;

	public final static int title_template = 2131363905;

	/**
	 * toolbar is set to 2131363908 in the static initializer. Reading it from another class
	 * initializes ViewIds first, which runs every assignment in that block once.
	 */
	public final static int toolbar;

	/**
	 * top is a compile-time constant, so a switch can use case ViewIds.top. The same label written
	 * with ViewIds.toolbar, declared just above, would not compile. The value 2131363915 is also
	 * copied into each class that uses it, so changing it here means recompiling those classes.
	 */
	public final static int top = 2131363915;

	public final static int topPanel = 2131363917;

	public final static int touch_outside = 2131363929;

	public final static int transition_current_scene = 2131363977;

	public final static int transition_layout_save = 2131363978;

	public final static int transition_position = 2131363979;

	public final static int transition_scene_layoutid_cache = 2131363980;

	public final static int transition_transform = 2131363981;

	public final static int triangle = 2131363984;

	public final static int unchecked = 2131364000;

	public final static int uniform = 2131364001;

	public final static int unlabeled = 2131364005;

	public final static int up = 2131364012;

	public final static int upper = 2131364021;

	public final static int valueTextView;

	public final static int vertical = 2131364029;

	/**
	 * verticalGuideline is set to 2131364030 in the static initializer, between the constants
	 * vertical (2131364029) and vertical_only (2131364032). valueTextView, at 2131364027, sits
	 * just below vertical in the same way.
	 */
	public final static int verticalGuideline;

	public final static int vertical_only = 2131364032;

	public final static int viewStub;

	public final static int view_offset_helper = 2131364040;

	public final static int view_transition = 2131364042;

	public final static int view_tree_lifecycle_owner = 2131364043;

	public final static int view_tree_on_back_pressed_dispatcher_owner = 2131364044;

	public final static int view_tree_saved_state_registry_owner = 2131364045;

	public final static int view_tree_view_model_store_owner = 2131364046;

	public final static int visible = 2131364050;

	public final static int visible_removing_fragment_view_tag = 2131364052;

	public final static int west = 2131364071;

	public final static int with_icon = 2131364082;

	public final static int withinBounds = 2131364083;

	public final static int wrap = 2131364085;

	public final static int wrap_content = 2131364086;

	public final static int wrap_content_constrained = 2131364087;

	public final static int wrapped_composition_tag = 2131364089;

	public final static int x_left = 2131364095;

	/**
	 * x_right is the last field and holds 2131364096, which is 16119551 below Integer.MAX_VALUE
	 * (2147483647). Every id here is a positive int, but sums of two ids overflow and wrap to
	 * negative values. For example, x_right plus x_left goes past the int range.
	 */
	public final static int x_right = 2131364096;

	// Assigned at class initialization, so these ids are not compile-time constants.
	static
	{
		// Each line here runs exactly once, when ViewIds is initialized. The compiler requires
		// every blank final above to be assigned exactly once in this block. Removing an
		// assignment, or assigning a field twice, stops the class from compiling.
		actionButton = 2131361857;
		actionTextView = 2131361862;
		appBarLayout = 2131361929;
		arrowImageView = 2131361941;
		backFabButton = 2131361977;
		backgroundLayer = 2131361983;
		button = 2131362064;
		// The value 2131362115 sits between the constants cby_adapter_id_cell and
		// cby_adapter_id_cell_opening_hour. Changing it to one of their numbers would make two
		// fields with the same id.
		cby_adapter_id_cell_line = 2131362115;
		cby_adapter_id_country_picker_item = 2131362129;
		cby_adapter_id_section = 2131362209;
		checkmark = 2131362307;
		closeButton = 2131362414;
		// content gets 2131362463, two above the constant container (2131362461). The assignments
		// that follow for contentImageView through contentLoadingProgressBar take 2131362467 to
		// 2131362469, just below contentPanel's 2131362470.
		content = 2131362463;
		contentImageView = 2131362467;
		contentLayout = 2131362468;
		contentLoadingProgressBar = 2131362469;
		// These three consecutive values, 2131362472 to 2131362474, are the only source of the
		// contentView ids. A read elsewhere of ViewIds.contentView1 gets 2131362473 from here at
		// run time.
		contentView = 2131362472;
		contentView1 = 2131362473;
		contentView2 = 2131362474;
		countryPickerLayout = 2131362489;
		customViewLayout = 2131362503;
		descriptionTextView = 2131362543;
		descriptionTextView1 = 2131362544;
		descriptionTextView2 = 2131362545;
		dismissProgressBar = 2131362589;
		dropdownImageView = 2131362620;
		emptyMessageTextView = 2131362655;
		emptyTextView = 2131362658;
		emptyTitleTextView = 2131362659;
		errorMessageTextView = 2131362677;
		errorTextView = 2131362678;
		errorTitleTextView = 2131362679;
		flagImageView = 2131362778;
		footnoteTextView = 2131362790;
		handleImageView = 2131362844;
		headerView = 2131362854;
		iconImageView = 2131362886;
		iconLabelTextView = 2131362887;
		iconLayer = 2131362888;
		imageView = 2131362899;
		imageViewLayout = 2131362901;
		inputEditText = 2131362929;
		inputLayout = 2131362930;
		inputTextValidators = 2131362933;
		inputTextValidatorsWatcher = 2131362934;
		inputTextWasValid = 2131362935;
		labelTextView = 2131363006;
		// name gets 2131363288. It falls between the constants multiply (2131363284) and
		// navigation_bar_item_active_indicator_view (2131363302), in line with where the field is
		// declared.
		name = 2131363288;
		phoneInputLayout = 2131363424;
		prefixTextView = 2131363464;
		primaryButton = 2131363471;
		recyclerView = 2131363527;
		retryButton = 2131363554;
		scrimLayout = 2131363599;
		// This assigns the lower-case scrollview, not the constant scrollView. Writing scrollView
		// here would be an assignment to a field that already has its value and would not compile.
		scrollview = 2131363606;
		searchView = 2131363611;
		secondaryButton = 2131363640;
		sectionLayout = 2131363643;
		separator = 2131363654;
		sheetLayout = 2131363679;
		// beldenoContainer gets 2131363719, which keeps it inside the numeric gap between
		// snackbar_text and software even though its name is out of order.
		beldenoContainer = 2131363719;
		stateButton = 2131363761;
		subtitleTextView = 2131363807;
		textInputLayout = 2131363856;
		textLayout = 2131363857;
		titleTextView = 2131363902;
		titleTextView1 = 2131363903;
		titleTextView2 = 2131363904;
		toolbar = 2131363908;
		valueTextView = 2131364027;
		verticalGuideline = 2131364030;
		// This is the last assignment. Reading any field set in this block from another class
		// first runs the whole block. Reading a constant such as top or x_right does not
		// initialize ViewIds at all, because its value was already copied into the reading class.
		viewStub = 2131364038;
	}


}
