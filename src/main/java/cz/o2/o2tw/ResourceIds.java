/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no
 * changing state and no calls to make in any order. Most entries hold an int literal. The rest
 * copy a field of R.id, which resolves to a class in this same package because the file has no
 * imports. Names are listed in code-point order with uppercase names first, and the literals rise
 * by one for each listed entry, so every entry, literal or not, uses one step of the sequence.
 * Literal entries are constant variables, so the compiler copies their values into each class that
 * reads them.
 */
package cz.o2.o2tw;

/**
 * All 586 members are public static final int fields, so code reads them through the class name
 * and never needs an instance; final only prevents subclassing.
 */
public final class ResourceIds {
    /**
     * This is the base of the sequence: 2131296256 plus an entry's zero-based position in the list
     * gives its literal. The six uppercase names come first because uppercase letters sort before
     * lowercase ones. That puts SYM at position 5 with 2131296261 and action0 at position 6 with
     * 2131296262.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * action0 precedes action_bar because the digit 0 sorts before the underscore. The same
     * code-point comparison orders every neighbouring pair below. A name that is a prefix of a
     * longer one comes first, which is why action_bar precedes action_bar_activity_content.
     */
    public static final int action0 = 2131296262;
    /**
     * Literal entries are constant variables, so a class compiled against them keeps its own copy
     * of each number. Changing a literal here does not reach such a class until that class is
     * recompiled. Inserting a new name at its sorted place while keeping the position pattern
     * would mean raising every later literal by one.
     */
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_cast = 2131296270;
    public static final int action_change_view = 2131296271;
    public static final int action_clear_search_field = 2131296272;
    public static final int action_container = 2131296273;
    public static final int action_context_bar = 2131296274;
    public static final int action_description = 2131296275;
    public static final int action_divider = 2131296276;
    public static final int action_edit_channel_groups = 2131296277;
    public static final int action_home = 2131296278;
    public static final int action_image = 2131296279;
    public static final int action_menu_divider = 2131296280;
    public static final int action_menu_presenter = 2131296281;
    public static final int action_mode_bar = 2131296282;
    public static final int action_mode_bar_stub = 2131296283;
    public static final int action_mode_close_button = 2131296284;
    public static final int action_multidimension = 2131296285;
    public static final int action_play_channel = 2131296286;
    public static final int action_program = 2131296287;
    public static final int action_recordings = 2131296288;
    public static final int action_remove_device = 2131296289;
    public static final int action_remove_items = 2131296290;
    public static final int action_rename_device = 2131296291;
    public static final int action_search = 2131296292;
    public static final int action_select_all = 2131296293;
    public static final int action_settings = 2131296294;
    public static final int action_text = 2131296295;
    public static final int action_update_channel_groups = 2131296296;
    public static final int action_user_profile = 2131296297;
    public static final int action_video_library = 2131296298;
    public static final int actions = 2131296299;
    public static final int activity_chooser_view_content = 2131296300;
    public static final int ad_background_image_view = 2131296301;
    public static final int ad_container = 2131296302;
    public static final int ad_image_view = 2131296303;
    public static final int ad_in_progress_label = 2131296304;
    public static final int ad_label = 2131296305;
    public static final int ad_skip_button = 2131296306;
    public static final int ad_skip_text = 2131296307;
    public static final int add = 2131296308;
    public static final int adjust_height = 2131296309;
    public static final int adjust_width = 2131296310;
    public static final int alertTitle = 2131296311;
    public static final int alignBounds = 2131296312;
    public static final int alignMargins = 2131296313;
    public static final int all = 2131296314;
    public static final int always = 2131296315;
    /**
     * This is the first entry copied from R.id instead of given a literal. It sits at position 60
     * and appBarLayout_search at 61. The literal sequence skips both slots, so always holds
     * 2131296315 and async jumps to 2131296318. The values these two fields actually hold come
     * from R.id, not from the sequence.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int appBarLayout_search = R.id.appBarLayout_search;
    public static final int async = 2131296318;
    public static final int audio_list_view = 2131296319;
    public static final int auto = 2131296320;
    public static final int background_image_view = 2131296321;
    public static final int background_place_holder_image_view = 2131296322;
    public static final int barrier = 2131296323;
    public static final int baseline = 2131296324;
    public static final int beginning = 2131296325;
    public static final int blocking = 2131296326;
    public static final int blurred_background_image_view = 2131296327;
    public static final int bottom = 2131296328;
    /**
     * This is a single copied entry between literals. bottom holds 2131296328 and
     * bottomSheet_castDevices holds 2131296330, so no literal uses the step between them.
     * bottomNavigationView sorts before bottomSheet_castDevices because N precedes S.
     */
    public static final int bottomNavigationView = R.id.bottomNavigationView;
    public static final int bottomSheet_castDevices = 2131296330;
    public static final int browser_actions_header_text = 2131296331;
    public static final int browser_actions_menu_item_icon = 2131296332;
    public static final int browser_actions_menu_item_text = 2131296333;
    public static final int browser_actions_menu_items = 2131296334;
    public static final int browser_actions_menu_view = 2131296335;
    public static final int button = 2131296336;
    public static final int buttonPanel = 2131296337;
    /**
     * button and buttonPanel precede button_0 because a prefix comes first and P sorts before the
     * underscore. button_0 through button_3 then take 2131296338 to 2131296341 in digit order.
     */
    public static final int button_0 = 2131296338;
    public static final int button_1 = 2131296339;
    public static final int button_2 = 2131296340;
    public static final int button_3 = 2131296341;
    public static final int button_add_response = 2131296342;
    public static final int button_attachment = 2131296343;
    /**
     * This starts a run of fifteen entries copied from R.id, from button_cancel through
     * button_playPause. Traced through: button_attachment holds 2131296343 at position 87, the
     * copied entries fill positions 88 to 102, and button_play_pause_toggle resumes the literals
     * at 2131296256 + 103 = 2131296359.
     */
    public static final int button_cancel = R.id.button_cancel;
    public static final int button_close = R.id.button_close;
    public static final int button_closeDescription = R.id.button_closeDescription;
    public static final int button_closeFormats = R.id.button_closeFormats;
    public static final int button_date = R.id.button_date;
    public static final int button_dimensionProgramsMoreButton = R.id.button_dimensionProgramsMoreButton;
    public static final int button_ffwd = R.id.button_ffwd;
    public static final int button_ffwd_max = R.id.button_ffwd_max;
    public static final int button_groupedProgramsMoreButton = R.id.button_groupedProgramsMoreButton;
    public static final int button_login = R.id.button_login;
    public static final int button_neutral = R.id.button_neutral;
    public static final int button_ok = R.id.button_ok;
    public static final int button_orderO2Tv = R.id.button_orderO2Tv;
    public static final int button_passwordRecovery = R.id.button_passwordRecovery;
    public static final int button_playPause = R.id.button_playPause;
    /**
     * button_playPause sorts before this name because uppercase P precedes the underscore. The two
     * similar names are separate fields, and their values come from different sources: one copied,
     * one literal.
     */
    public static final int button_play_pause_toggle = 2131296359;
    public static final int button_refresh = R.id.button_refresh;
    public static final int button_relatedMoviesMoreButton = R.id.button_relatedMoviesMoreButton;
    public static final int button_relatedProgramsMoreButton = R.id.button_relatedProgramsMoreButton;
    public static final int button_rew = R.id.button_rew;
    public static final int button_rew_max = R.id.button_rew_max;
    public static final int button_send = 2131296365;
    public static final int button_shortcutAction = R.id.button_shortcutAction;
    public static final int button_stop = R.id.button_stop;
    public static final int button_toggleMute = R.id.button_toggleMute;
    public static final int button_toolbarAction = 2131296369;
    public static final int button_update = R.id.button_update;
    public static final int buttons_grid = R.id.buttons_grid;
    /**
     * button_update and buttons_grid, both copied, take positions 114 and 115. button_update sorts
     * first because the underscore precedes s. cancel_action then resumes the literals at
     * 2131296372.
     */
    public static final int cancel_action = 2131296372;
    public static final int cardView_playerPreview = 2131296373;
    /**
     * The nine cast_button_type_ entries hold the consecutive literals 2131296374 to 2131296382.
     * Each is a constant expression, so any of them can serve as a switch case label. No two of
     * them collide, because the literals strictly ascend.
     */
    public static final int cast_button_type_closed_caption = 2131296374;
    public static final int cast_button_type_custom = 2131296375;
    public static final int cast_button_type_empty = 2131296376;
    public static final int cast_button_type_forward_30_seconds = 2131296377;
    public static final int cast_button_type_mute_toggle = 2131296378;
    public static final int cast_button_type_play_pause_toggle = 2131296379;
    public static final int cast_button_type_rewind_30_seconds = 2131296380;
    public static final int cast_button_type_skip_next = 2131296381;
    public static final int cast_button_type_skip_previous = 2131296382;
    public static final int cast_featurehighlight_help_text_body_view = 2131296383;
    public static final int cast_featurehighlight_help_text_header_view = 2131296384;
    public static final int cast_featurehighlight_view = 2131296385;
    public static final int cast_notification_id = 2131296386;
    public static final int center = 2131296387;
    public static final int center_horizontal = 2131296388;
    public static final int center_vertical = 2131296389;
    public static final int chains = 2131296390;
    public static final int checkbox = 2131296391;
    public static final int chronometer = 2131296392;
    public static final int circular = 2131296393;
    public static final int clamp = 2131296394;
    public static final int clip_horizontal = 2131296395;
    public static final int clip_vertical = 2131296396;
    public static final int collapseActionView = 2131296397;
    public static final int column = 2131296398;
    public static final int column_reverse = 2131296399;
    public static final int constraintLayout_castTopControls = 2131296400;
    /**
     * Whether a copied entry like this is inlined into callers depends on whether the R.id field
     * it names is itself a constant variable. If it is, this field is one too, since a simple or
     * qualified name of a constant variable is a constant expression. If not, reading this field
     * first runs this class's static initializer, which reads the R.id fields in textual order.
     */
    public static final int constraintLayout_description = R.id.constraintLayout_description;
    public static final int container = 2131296402;
    public static final int container_all = 2131296403;
    public static final int container_bottom = R.id.container_bottom;
    public static final int container_current = 2131296405;
    public static final int container_middle = R.id.container_middle;
    /**
     * content is copied from R.id, while contentPanel right after it holds the literal 2131296408.
     * The sequence still counts content's slot at position 151, so contentPanel lands at position
     * 152.
     */
    public static final int content = R.id.content;
    public static final int contentPanel = 2131296408;
    public static final int controllers = 2131296409;
    public static final int coordinator = 2131296410;
    /**
     * coordinator holds the literal 2131296410, while coordinatorLayout is copied. A name that is
     * a prefix of another shares nothing with it but sort order; the two are unrelated fields.
     */
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int custom = 2131296412;
    public static final int customPanel = 2131296413;
    public static final int custom_container = 2131296414;
    public static final int dark = 2131296415;
    public static final int decor_content_parent = 2131296416;
    public static final int default_activity_button = 2131296417;
    public static final int description_textView = R.id.description_textView;
    public static final int design_bottom_sheet = 2131296419;
    public static final int design_menu_item_action_area = 2131296420;
    public static final int design_menu_item_action_area_stub = 2131296421;
    public static final int design_menu_item_text = 2131296422;
    public static final int design_navigation_view = 2131296423;
    /**
     * detailLogo_imageView and detailLogo_progress are copied, but detailLogo_imageView_skeleton
     * between them is the literal 2131296425. Entries sharing a name prefix can mix both kinds of
     * initializer, so read each entry before assuming where its value comes from.
     */
    public static final int detailLogo_imageView = R.id.detailLogo_imageView;
    public static final int detailLogo_imageView_skeleton = 2131296425;
    public static final int detailLogo_progress = R.id.detailLogo_progress;
    public static final int dimensions = 2131296427;
    public static final int direct = 2131296428;
    public static final int directedTitle_textView = R.id.directedTitle_textView;
    public static final int directed_textView = R.id.directed_textView;
    public static final int disableHome = 2131296431;
    public static final int divider1 = R.id.divider1;
    public static final int divider2 = R.id.divider2;
    public static final int divider_recyclerViews = R.id.divider_recyclerViews;
    public static final int dynamic = 2131296435;
    public static final int editText = R.id.editText;
    /**
     * editText is copied. editText_current_pin, editText_new_pin and editText_new_pin_check hold
     * 2131296437 to 2131296439. Three more copied entries end with editText_username, and then
     * edit_query resumes at 2131296443. Every editText name sorts before edit_query because T
     * precedes the underscore.
     */
    public static final int editText_current_pin = 2131296437;
    public static final int editText_new_pin = 2131296438;
    public static final int editText_new_pin_check = 2131296439;
    public static final int editText_password = R.id.editText_password;
    public static final int editText_search = R.id.editText_search;
    public static final int editText_username = R.id.editText_username;
    public static final int edit_query = 2131296443;
    public static final int end = 2131296444;
    public static final int end_padder = 2131296445;
    public static final int end_text = 2131296446;
    public static final int end_text_container = 2131296447;
    public static final int enterAlways = 2131296448;
    public static final int enterAlwaysCollapsed = 2131296449;
    public static final int exitUntilCollapsed = 2131296450;
    /**
     * The exo_ entries form one unbroken literal block of 29 values, from exo_artwork at
     * 2131296451 to exo_track_selection_view at 2131296479. No copied entry breaks the block.
     */
    public static final int exo_artwork = 2131296451;
    public static final int exo_buffering = 2131296452;
    public static final int exo_content_frame = 2131296453;
    public static final int exo_controller = 2131296454;
    public static final int exo_controller_dynamic = 2131296455;
    public static final int exo_controller_placeholder = 2131296456;
    public static final int exo_controller_static = 2131296457;
    public static final int exo_duration = 2131296458;
    public static final int exo_error_message = 2131296459;
    public static final int exo_ffwd = 2131296460;
    public static final int exo_ffwd_custom = 2131296461;
    public static final int exo_ffwd_max_custom = 2131296462;
    public static final int exo_next = 2131296463;
    public static final int exo_overlay = 2131296464;
    public static final int exo_pause = 2131296465;
    public static final int exo_play = 2131296466;
    public static final int exo_position = 2131296467;
    public static final int exo_position_custom = 2131296468;
    public static final int exo_prev = 2131296469;
    public static final int exo_progress = 2131296470;
    public static final int exo_repeat_toggle = 2131296471;
    public static final int exo_rew = 2131296472;
    public static final int exo_rew_custom = 2131296473;
    public static final int exo_rew_max_custom = 2131296474;
    public static final int exo_seek_bar = 2131296475;
    public static final int exo_shuffle = 2131296476;
    public static final int exo_shutter = 2131296477;
    public static final int exo_subtitles = 2131296478;
    public static final int exo_track_selection_view = 2131296479;
    public static final int expand_activities_button = 2131296480;
    public static final int expanded_controller_layout = 2131296481;
    public static final int expanded_menu = 2131296482;
    /**
     * Four copied entries, expiration_time_textView through fab_previous_day, occupy positions 227
     * to 230. fill therefore resumes at 2131296256 + 231 = 2131296487.
     */
    public static final int expiration_time_textView = R.id.expiration_time_textView;
    public static final int fab_add_user_channel_group = R.id.fab_add_user_channel_group;
    public static final int fab_following_day = R.id.fab_following_day;
    public static final int fab_previous_day = R.id.fab_previous_day;
    public static final int fill = 2131296487;
    public static final int fill_horizontal = 2131296488;
    public static final int fill_vertical = 2131296489;
    public static final int fit = 2131296490;
    public static final int fixed = 2131296491;
    public static final int fixed_height = 2131296492;
    public static final int fixed_width = 2131296493;
    public static final int flex_end = 2131296494;
    public static final int flex_start = 2131296495;
    public static final int forever = 2131296496;
    public static final int frameLayout_playPauseWrapper = 2131296497;
    public static final int ghost_view = 2131296498;
    public static final int gone = 2131296499;
    /**
     * grid and gridLayout_groupedPrograms are both copied, so groups sits at position 246 with the
     * literal 2131296502.
     */
    public static final int grid = R.id.grid;
    public static final int gridLayout_groupedPrograms = R.id.gridLayout_groupedPrograms;
    public static final int groups = 2131296502;
    public static final int guideline_middle = 2131296503;
    public static final int headerInfo_barrier = 2131296504;
    public static final int home = 2131296505;
    public static final int homeAsUp = 2131296506;
    public static final int horizontal = 2131296507;
    public static final int horizontalSeparatorView = 2131296508;
    public static final int icon = 2131296509;
    public static final int icon_frame = 2131296510;
    public static final int icon_group = 2131296511;
    public static final int icon_only = 2131296512;
    public static final int icon_view = 2131296513;
    public static final int ifRoom = 2131296514;
    public static final int image = 2131296515;
    public static final int imageButton_fullscreen = 2131296516;
    public static final int imageButton_mute = 2131296517;
    /**
     * Among the imageView_ names, background, channelLogo, checkbox and logo are copied. eva, icon
     * and reorder are literals: 2131296521, 2131296522 and 2131296524. The step missing between
     * icon and reorder is logo's slot.
     */
    public static final int imageView_background = R.id.imageView_background;
    public static final int imageView_channelLogo = R.id.imageView_channelLogo;
    public static final int imageView_checkbox = R.id.imageView_checkbox;
    public static final int imageView_eva = 2131296521;
    public static final int imageView_icon = 2131296522;
    public static final int imageView_logo = R.id.imageView_logo;
    public static final int imageView_reorder = 2131296524;
    public static final int imgDivider = 2131296525;
    /**
     * imgDivider precedes img_menu because D sorts before the underscore. img_menu and
     * img_toolbar_search_icon are copied, so info lands on 2131296528.
     */
    public static final int img_menu = R.id.img_menu;
    public static final int img_toolbar_search_icon = R.id.img_toolbar_search_icon;
    public static final int info = 2131296528;
    public static final int info_linearLayout = R.id.info_linearLayout;
    public static final int inputLayout_password = R.id.inputLayout_password;
    public static final int inputLayout_username = R.id.inputLayout_username;
    /**
     * inputLayout_password and inputLayout_username are copied and come first, because uppercase L
     * sorts before the underscore in input_. The five input_ names after them are literals from
     * 2131296532 to 2131296536.
     */
    public static final int input_email = 2131296532;
    public static final int input_message = 2131296533;
    public static final int input_name = 2131296534;
    public static final int input_password = 2131296535;
    public static final int input_subject = 2131296536;
    public static final int invisible = 2131296537;
    public static final int italic = 2131296538;
    public static final int item_data = 2131296539;
    public static final int item_date = 2131296540;
    public static final int item_expiration_date = 2131296541;
    public static final int item_position = 2131296542;
    public static final int item_touch_helper_previous_elevation = 2131296543;
    public static final int label_author = 2131296544;
    public static final int label_date = 2131296545;
    public static final int label_last_updated = 2131296546;
    public static final int label_message = 2131296547;
    public static final int label_text = 2131296548;
    public static final int label_title = 2131296549;
    public static final int label_version = 2131296550;
    public static final int largeLabel = 2131296551;
    public static final int layout_autocomplete_bottom_divider = 2131296552;
    public static final int layout_constraint = R.id.layout_constraint;
    public static final int layout_detail_logo = 2131296554;
    public static final int layout_formats = R.id.layout_formats;
    public static final int layout_seek_bar = 2131296556;
    public static final int layout_skeleton_holder = R.id.layout_skeleton_holder;
    /**
     * The ten leak_canary_ entries form one unbroken literal block, from 2131296558 through
     * 2131296567.
     */
    public static final int leak_canary_action = 2131296558;
    public static final int leak_canary_display_leak_failure = 2131296559;
    public static final int leak_canary_display_leak_list = 2131296560;
    public static final int leak_canary_row_connector = 2131296561;
    public static final int leak_canary_row_details = 2131296562;
    public static final int leak_canary_row_layout = 2131296563;
    public static final int leak_canary_row_more = 2131296564;
    public static final int leak_canary_row_text = 2131296565;
    public static final int leak_canary_row_time = 2131296566;
    public static final int leak_canary_row_title = 2131296567;
    public static final int left = 2131296568;
    public static final int light = 2131296569;
    public static final int line1 = 2131296570;
    public static final int line3 = 2131296571;
    public static final int linearLayout_content = R.id.linearLayout_content;
    public static final int linearLayout_footer = R.id.linearLayout_footer;
    public static final int list = 2131296574;
    public static final int listMode = 2131296575;
    public static final int list_attachments = 2131296576;
    public static final int list_feedback_messages = 2131296577;
    public static final int list_item = 2131296578;
    public static final int live_indicator_dot = 2131296579;
    public static final int live_indicator_text = 2131296580;
    public static final int live_indicators = 2131296581;
    public static final int loadingProgressBar = 2131296582;
    public static final int loading_indicator = 2131296583;
    public static final int masked = 2131296584;
    /**
     * The md_ entries are sixteen consecutive literals, 2131296585 through 2131296600. Code-point
     * order puts md_content ahead of md_contentListViewFrame, md_contentRecyclerView and
     * md_contentScrollView, since the shorter prefix comes first.
     */
    public static final int md_buttonDefaultNegative = 2131296585;
    public static final int md_buttonDefaultNeutral = 2131296586;
    public static final int md_buttonDefaultPositive = 2131296587;
    public static final int md_content = 2131296588;
    public static final int md_contentListViewFrame = 2131296589;
    public static final int md_contentRecyclerView = 2131296590;
    public static final int md_contentScrollView = 2131296591;
    public static final int md_control = 2131296592;
    public static final int md_customViewFrame = 2131296593;
    public static final int md_icon = 2131296594;
    public static final int md_label = 2131296595;
    public static final int md_minMax = 2131296596;
    public static final int md_promptCheckbox = 2131296597;
    public static final int md_root = 2131296598;
    public static final int md_title = 2131296599;
    public static final int md_titleFrame = 2131296600;
    public static final int media_actions = 2131296601;
    public static final int menu_settings = 2131296602;
    public static final int message = 2131296603;
    public static final int middle = 2131296604;
    public static final int mini = 2131296605;
    public static final int mirror = 2131296606;
    /**
     * The mr_ entries are 25 consecutive literals, 2131296607 to 2131296631, with no copied entry
     * among them.
     */
    public static final int mr_art = 2131296607;
    public static final int mr_chooser_list = 2131296608;
    public static final int mr_chooser_route_desc = 2131296609;
    public static final int mr_chooser_route_icon = 2131296610;
    public static final int mr_chooser_route_name = 2131296611;
    public static final int mr_chooser_title = 2131296612;
    public static final int mr_close = 2131296613;
    public static final int mr_control_divider = 2131296614;
    public static final int mr_control_playback_ctrl = 2131296615;
    public static final int mr_control_subtitle = 2131296616;
    public static final int mr_control_title = 2131296617;
    public static final int mr_control_title_container = 2131296618;
    public static final int mr_custom_control = 2131296619;
    public static final int mr_default_control = 2131296620;
    public static final int mr_dialog_area = 2131296621;
    public static final int mr_expandable_area = 2131296622;
    public static final int mr_group_expand_collapse = 2131296623;
    public static final int mr_media_main_control = 2131296624;
    public static final int mr_name = 2131296625;
    public static final int mr_playback_control = 2131296626;
    public static final int mr_title_bar = 2131296627;
    public static final int mr_volume_control = 2131296628;
    public static final int mr_volume_group_list = 2131296629;
    public static final int mr_volume_item_icon = 2131296630;
    public static final int mr_volume_slider = 2131296631;
    public static final int multiply = 2131296632;
    /**
     * name_textInputEditText sorts before name_textInputLayout because E precedes L. Both are
     * copied, so navigation_header_container resumes the literals at 2131296635.
     */
    public static final int name_textInputEditText = R.id.name_textInputEditText;
    public static final int name_textInputLayout = R.id.name_textInputLayout;
    public static final int navigation_header_container = 2131296635;
    public static final int never = 2131296636;
    public static final int none = 2131296637;
    public static final int normal = 2131296638;
    public static final int note_textView = R.id.note_textView;
    public static final int notification_background = 2131296640;
    public static final int notification_main_column = 2131296641;
    public static final int notification_main_column_container = 2131296642;
    public static final int nowrap = 2131296643;
    public static final int one = 2131296644;
    public static final int packed = 2131296645;
    public static final int pager = R.id.pager;
    public static final int parallax = 2131296647;
    public static final int parent = 2131296648;
    public static final int parentPanel = 2131296649;
    public static final int parent_matrix = 2131296650;
    public static final int peopleInfo_barrier = 2131296651;
    public static final int percent = 2131296652;
    public static final int pin = 2131296653;
    /**
     * The two placeholder_ entries are copied. They push playerFragmentContainer to position 400,
     * which gives 2131296656.
     */
    public static final int placeholder_empty_view = R.id.placeholder_empty_view;
    public static final int placeholder_error_view = R.id.placeholder_error_view;
    public static final int playerFragmentContainer = 2131296656;
    public static final int playerView = 2131296657;
    public static final int progressBar = 2131296658;
    public static final int progressBar_loading = R.id.progressBar_loading;
    public static final int progressBar_syncing = 2131296660;
    public static final int progress_circular = 2131296661;
    public static final int progress_horizontal = 2131296662;
    public static final int progress_remainingRecordingTime = R.id.progress_remainingRecordingTime;
    public static final int progresssBar_loading = R.id.progresssBar_loading;
    public static final int radio = 2131296665;
    /**
     * Eleven consecutive copied entries, from recyclerView through
     * recyclerView_user_channel_groups, take positions 410 to 420. repeat then resumes the
     * literals at 2131296256 + 421 = 2131296677.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerView_broadcastedChannels = R.id.recyclerView_broadcastedChannels;
    public static final int recyclerView_carouselLists = R.id.recyclerView_carouselLists;
    public static final int recyclerView_dimensionPrograms = R.id.recyclerView_dimensionPrograms;
    public static final int recyclerView_dimensions = R.id.recyclerView_dimensions;
    public static final int recyclerView_leftPane = R.id.recyclerView_leftPane;
    public static final int recyclerView_relatedMovies = R.id.recyclerView_relatedMovies;
    public static final int recyclerView_relatedPrograms = R.id.recyclerView_relatedPrograms;
    public static final int recyclerView_remoteDevices = R.id.recyclerView_remoteDevices;
    public static final int recyclerView_rightPane = R.id.recyclerView_rightPane;
    public static final int recyclerView_user_channel_groups = R.id.recyclerView_user_channel_groups;
    public static final int repeat = 2131296677;
    public static final int right = 2131296678;
    public static final int right_icon = 2131296679;
    public static final int right_side = 2131296680;
    public static final int row = 2131296681;
    public static final int row_reverse = 2131296682;
    public static final int save_image_matrix = 2131296683;
    public static final int save_non_transition_alpha = 2131296684;
    public static final int save_scale_type = 2131296685;
    public static final int screen = 2131296686;
    public static final int scroll = 2131296687;
    public static final int scrollIndicatorDown = 2131296688;
    public static final int scrollIndicatorUp = 2131296689;
    public static final int scrollView = 2131296690;
    public static final int scrollView_content = 2131296691;
    public static final int scrollable = 2131296692;
    public static final int search_badge = 2131296693;
    public static final int search_bar = 2131296694;
    public static final int search_button = 2131296695;
    public static final int search_close_btn = 2131296696;
    public static final int search_edit_frame = 2131296697;
    public static final int search_go_btn = 2131296698;
    public static final int search_mag_icon = 2131296699;
    public static final int search_plate = 2131296700;
    public static final int search_src_text = 2131296701;
    public static final int search_voice_btn = 2131296702;
    public static final int seekBar_container = 2131296703;
    /**
     * seekBar_container is the literal 2131296703, and its two siblings here are copied, so
     * seek_bar resumes at 2131296706. seekBar_, seek_bar and seekbar are distinct fields ordered
     * by uppercase B, then underscore, then lowercase b.
     */
    public static final int seekBar_dynamicControls = R.id.seekBar_dynamicControls;
    public static final int seekBar_staticControls = R.id.seekBar_staticControls;
    public static final int seek_bar = 2131296706;
    public static final int seek_bar_indicators = 2131296707;
    public static final int seekbar = 2131296708;
    public static final int seekbar_value = 2131296709;
    public static final int select_dialog_listview = 2131296710;
    public static final int shortcut = 2131296711;
    public static final int showCustom = 2131296712;
    public static final int showHome = 2131296713;
    public static final int showTitle = 2131296714;
    public static final int smallLabel = 2131296715;
    public static final int snackbar_action = 2131296716;
    public static final int snackbar_text = 2131296717;
    public static final int snap = 2131296718;
    public static final int space_around = 2131296719;
    public static final int space_between = 2131296720;
    public static final int spacer = 2131296721;
    public static final int spinner = 2131296722;
    public static final int spinner_groups = R.id.spinner_groups;
    public static final int split_action_bar = 2131296724;
    public static final int spread = 2131296725;
    public static final int spread_inside = 2131296726;
    public static final int src_atop = 2131296727;
    public static final int src_in = 2131296728;
    public static final int src_over = 2131296729;
    public static final int standard = 2131296730;
    /**
     * starsTitle_textView sorts before stars_textView because T precedes the underscore. Both are
     * copied, which leaves start at 2131296733.
     */
    public static final int starsTitle_textView = R.id.starsTitle_textView;
    public static final int stars_textView = R.id.stars_textView;
    public static final int start = 2131296733;
    public static final int startTime = 2131296734;
    public static final int start_text = 2131296735;
    public static final int start_text_container = 2131296736;
    public static final int status_bar_latest_event_content = 2131296737;
    public static final int status_text = 2131296738;
    public static final int stretch = 2131296739;
    public static final int submenuarrow = 2131296740;
    public static final int submit_area = 2131296741;
    public static final int subtitle_view = 2131296742;
    public static final int surface_view = 2131296743;
    public static final int switchWidget = 2131296744;
    public static final int tabMode = 2131296745;
    public static final int tab_host = 2131296746;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tag_transition_group = 2131296748;
    public static final int text = 2131296749;
    public static final int text2 = 2131296750;
    public static final int textSpacerNoButtons = 2131296751;
    public static final int textSpacerNoTitle = 2131296752;
    public static final int textTitle = 2131296753;
    public static final int textView_autocomplete_content = 2131296754;
    /**
     * textView_autocomplete_content is a literal at 2131296754. After it, five copied entries fill
     * positions 499 to 503. textView_debug is the literal 2131296760 at position 504. Seventeen
     * more copied entries follow, so text_headline resumes at 2131296778.
     */
    public static final int textView_broadcastedChannelsTitle = R.id.textView_broadcastedChannelsTitle;
    public static final int textView_castDevice = R.id.textView_castDevice;
    public static final int textView_castDevicesHeader = R.id.textView_castDevicesHeader;
    public static final int textView_channelNumber = R.id.textView_channelNumber;
    public static final int textView_content = R.id.textView_content;
    public static final int textView_debug = 2131296760;
    public static final int textView_description = R.id.textView_description;
    public static final int textView_descriptionTitle = R.id.textView_descriptionTitle;
    public static final int textView_dimensionProgramsTitle = R.id.textView_dimensionProgramsTitle;
    public static final int textView_groupedProgramsTitle = R.id.textView_groupedProgramsTitle;
    public static final int textView_info = R.id.textView_info;
    public static final int textView_playerPreviewName = R.id.textView_playerPreviewName;
    public static final int textView_programInfo = R.id.textView_programInfo;
    public static final int textView_programName = R.id.textView_programName;
    public static final int textView_programStartTime = R.id.textView_programStartTime;
    public static final int textView_relatedMoviesTitle = R.id.textView_relatedMoviesTitle;
    public static final int textView_relatedProgramsTitle = R.id.textView_relatedProgramsTitle;
    public static final int textView_remainingRecordingTime = R.id.textView_remainingRecordingTime;
    public static final int textView_subtitle = R.id.textView_subtitle;
    public static final int textView_timeLeft = R.id.textView_timeLeft;
    public static final int textView_timePassed = R.id.textView_timePassed;
    public static final int textView_title = R.id.textView_title;
    public static final int textView_user = R.id.textView_user;
    public static final int text_headline = 2131296778;
    /**
     * The three text_input_ purchase-pin entries are copied, so text_input_password_toggle holds
     * 2131296782. text_headline and text_input_ precede textinput_counter because the underscore
     * sorts before the letter i.
     */
    public static final int text_input_current_purchase_pin = R.id.text_input_current_purchase_pin;
    public static final int text_input_new_purchase_pin = R.id.text_input_new_purchase_pin;
    public static final int text_input_new_purchase_pin_again = R.id.text_input_new_purchase_pin_again;
    public static final int text_input_password_toggle = 2131296782;
    public static final int text_list_view = 2131296783;
    public static final int textinput_counter = 2131296784;
    public static final int textinput_error = 2131296785;
    public static final int texture_view = 2131296786;
    public static final int time = 2131296787;
    public static final int title = 2131296788;
    public static final int titleDividerNoCustom = 2131296789;
    public static final int title_template = 2131296790;
    public static final int title_view = 2131296791;
    /**
     * toolbar is copied. toolbarLayout holds 2131296793 and toolbar_layout holds 2131296794. These
     * two spellings are separate fields with different values.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarLayout = 2131296793;
    public static final int toolbar_layout = 2131296794;
    public static final int tooltip = 2131296795;
    public static final int tooltip_container = 2131296796;
    public static final int top = 2131296797;
    public static final int topPanel = 2131296798;
    public static final int touch_outside = 2131296799;
    public static final int trailer_placeholder_imageView = R.id.trailer_placeholder_imageView;
    public static final int transition_current_scene = 2131296801;
    public static final int transition_layout_save = 2131296802;
    public static final int transition_position = 2131296803;
    public static final int transition_scene_layoutid_cache = 2131296804;
    public static final int transition_transform = 2131296805;
    /**
     * txtChannel through txtSeasonTitle are literals from 2131296806 to 2131296808.
     * txt_last_login_timestamp after them is copied, so uniform lands on 2131296810.
     */
    public static final int txtChannel = 2131296806;
    public static final int txtMessage = 2131296807;
    public static final int txtSeasonTitle = 2131296808;
    public static final int txt_last_login_timestamp = R.id.txt_last_login_timestamp;
    public static final int uniform = 2131296810;
    public static final int up = 2131296811;
    public static final int useLogo = 2131296812;
    public static final int userNote_textView = R.id.userNote_textView;
    public static final int vertical = 2131296814;
    public static final int view_background = R.id.view_background;
    public static final int view_cast_bottom_controls = 2131296816;
    public static final int view_center = 2131296817;
    public static final int view_content = 2131296818;
    public static final int view_cover = 2131296819;
    public static final int view_header = 2131296820;
    public static final int view_icon = 2131296821;
    /**
     * view_multidimension and view_recorded are copied and alternate with literals. As a result,
     * view_offset_helper holds 2131296823 and view_title holds 2131296825.
     */
    public static final int view_multidimension = R.id.view_multidimension;
    public static final int view_offset_helper = 2131296823;
    public static final int view_recorded = R.id.view_recorded;
    public static final int view_title = 2131296825;
    public static final int visible = 2131296826;
    public static final int volume_item_container = 2131296827;
    public static final int web_update_details = 2131296828;
    /**
     * web_view_content is the last copied entry. wide resumes the literals at 2131296830, and
     * every entry from there to the end is a literal.
     */
    public static final int web_view_content = R.id.web_view_content;
    public static final int wide = 2131296830;
    public static final int widgetRowIcon = 2131296831;
    public static final int withText = 2131296832;
    public static final int wrap = 2131296833;
    public static final int wrap_content = 2131296834;
    public static final int wrap_reverse = 2131296835;
    /**
     * wrap, wrap_content and wrap_reverse precede the wrapper_ names because the underscore sorts
     * before p. The five wrapper_ entries hold 2131296836 to 2131296840.
     */
    public static final int wrapper_attachments = 2131296836;
    public static final int wrapper_feedback = 2131296837;
    public static final int wrapper_feedback_scroll = 2131296838;
    public static final int wrapper_messages = 2131296839;
    public static final int wrapper_messages_buttons = 2131296840;
    /**
     * zoom is the last entry, at position 585, so 2131296256 + 585 = 2131296841. Every literal is
     * positive and below Integer.MAX_VALUE, 2147483647. Even this largest one leaves 16186806 of
     * headroom, so none of them overflows int.
     */
    public static final int zoom = 2131296841;
}
