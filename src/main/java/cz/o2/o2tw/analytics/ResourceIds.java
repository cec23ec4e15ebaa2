/*
 * Holds named int identifiers as public static final fields, with no methods and no references
 * between entries. Most fields have literal initializers, which makes them compile-time constants
 * that the Java compiler copies into every class that reads them. Ten fields are assigned in the
 * static block instead, so reading one of them goes through the field at run time and first
 * initializes this class. The names are sorted by character code, and the values increase down the
 * list in the same order.
 */
package cz.o2.o2tw.analytics;

/**
 * All fields are public, static and final, so none can change after class initialization. A final
 * field declared without an initializer must be assigned exactly once in the static block, or
 * compilation fails.
 */
public final class ResourceIds {
    /**
     * The only uppercase name; uppercase letters sort before lowercase ones by character code, so
     * it comes first and carries the lowest value.
     */
    public static final int LANGUSTA_UPDATE_PERIOD = 2131755008;
    /**
     * The abc_ entries run one value apart from here through abc_toolbar_collapse_description, 29
     * names in all. Because they are compile-time constants, changing one leaves the old number
     * inside already compiled readers until those are rebuilt.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_font_family_body_1_material = 2131755017;
    public static final int abc_font_family_body_2_material = 2131755018;
    public static final int abc_font_family_button_material = 2131755019;
    public static final int abc_font_family_caption_material = 2131755020;
    public static final int abc_font_family_display_1_material = 2131755021;
    public static final int abc_font_family_display_2_material = 2131755022;
    public static final int abc_font_family_display_3_material = 2131755023;
    public static final int abc_font_family_display_4_material = 2131755024;
    public static final int abc_font_family_headline_material = 2131755025;
    public static final int abc_font_family_menu_material = 2131755026;
    public static final int abc_font_family_subhead_material = 2131755027;
    public static final int abc_font_family_title_material = 2131755028;
    public static final int abc_search_hint = 2131755029;
    public static final int abc_searchview_description_clear = 2131755030;
    public static final int abc_searchview_description_query = 2131755031;
    public static final int abc_searchview_description_search = 2131755032;
    public static final int abc_searchview_description_submit = 2131755033;
    public static final int abc_searchview_description_voice = 2131755034;
    public static final int abc_shareactionprovider_share_with = 2131755035;
    public static final int abc_shareactionprovider_share_with_application = 2131755036;
    public static final int abc_toolbar_collapse_description = 2131755037;
    public static final int app_name = 2131755038;
    /**
     * The cast_ entries are consecutive through cast_unmute, 44 names, starting three above
     * app_name.
     */
    public static final int cast_ad_label = 2131755041;
    public static final int cast_casting_to_device = 2131755042;
    public static final int cast_closed_captions = 2131755043;
    public static final int cast_closed_captions_unavailable = 2131755044;
    public static final int cast_connecting_to_device = 2131755045;
    public static final int cast_disconnect = 2131755046;
    public static final int cast_expanded_controller_ad_image_description = 2131755047;
    public static final int cast_expanded_controller_ad_in_progress = 2131755048;
    public static final int cast_expanded_controller_background_image = 2131755049;
    public static final int cast_expanded_controller_live_head_description = 2131755050;
    public static final int cast_expanded_controller_live_stream_indicator = 2131755051;
    public static final int cast_expanded_controller_loading = 2131755052;
    public static final int cast_expanded_controller_skip_ad_label = 2131755053;
    public static final int cast_expanded_controller_skip_ad_text = 2131755054;
    public static final int cast_forward = 2131755055;
    public static final int cast_forward_10 = 2131755056;
    public static final int cast_forward_30 = 2131755057;
    public static final int cast_intro_overlay_button_text = 2131755058;
    public static final int cast_invalid_stream_duration_text = 2131755059;
    public static final int cast_invalid_stream_position_text = 2131755060;
    public static final int cast_live_label = 2131755061;
    public static final int cast_mute = 2131755062;
    public static final int cast_notification_connected_message = 2131755063;
    public static final int cast_notification_connecting_message = 2131755064;
    public static final int cast_notification_default_channel_name = 2131755065;
    public static final int cast_notification_disconnect = 2131755066;
    public static final int cast_pause = 2131755067;
    public static final int cast_play = 2131755068;
    public static final int cast_rewind = 2131755069;
    public static final int cast_rewind_10 = 2131755070;
    public static final int cast_rewind_30 = 2131755071;
    public static final int cast_seek_bar = 2131755072;
    public static final int cast_skip_next = 2131755073;
    public static final int cast_skip_prev = 2131755074;
    public static final int cast_stop = 2131755075;
    public static final int cast_stop_live_stream = 2131755076;
    public static final int cast_tracks_chooser_dialog_audio = 2131755077;
    public static final int cast_tracks_chooser_dialog_cancel = 2131755078;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2131755079;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2131755080;
    public static final int cast_tracks_chooser_dialog_none = 2131755081;
    public static final int cast_tracks_chooser_dialog_ok = 2131755082;
    public static final int cast_tracks_chooser_dialog_subtitles = 2131755083;
    public static final int cast_unmute = 2131755084;
    /**
     * The common_ entries are consecutive through common_signin_button_text_long, 18 names.
     */
    public static final int common_google_play_services_enable_button = 2131755087;
    public static final int common_google_play_services_enable_text = 2131755088;
    public static final int common_google_play_services_enable_title = 2131755089;
    public static final int common_google_play_services_install_button = 2131755090;
    public static final int common_google_play_services_install_text = 2131755091;
    public static final int common_google_play_services_install_title = 2131755092;
    public static final int common_google_play_services_notification_channel_name = 2131755093;
    public static final int common_google_play_services_notification_ticker = 2131755094;
    public static final int common_google_play_services_unknown_issue = 2131755095;
    public static final int common_google_play_services_unsupported_text = 2131755096;
    public static final int common_google_play_services_update_button = 2131755097;
    public static final int common_google_play_services_update_text = 2131755098;
    public static final int common_google_play_services_update_title = 2131755099;
    public static final int common_google_play_services_updating_text = 2131755100;
    public static final int common_google_play_services_wear_update_text = 2131755101;
    public static final int common_open_on_phone = 2131755102;
    public static final int common_signin_button_text = 2131755103;
    public static final int common_signin_button_text_long = 2131755104;
    /**
     * The two controller_ entries are adjacent values, ordered live before start, as their names
     * sort.
     */
    public static final int controller_live = 2131755105;
    public static final int controller_start = 2131755106;
    /**
     * Declared without a value and assigned in the static block, so unlike its neighbours it is
     * not a constant expression and cannot be used as a switch case label.
     */
    public static final int device_type;
    /**
     * The etn_langusta_ entries are nine consecutive values, and the last sits directly below the
     * first exo_ value.
     */
    public static final int etn_langusta_language = 2131755111;
    public static final int etn_langusta_multiLanguage = 2131755112;
    public static final int etn_langusta_platform = 2131755113;
    public static final int etn_langusta_provider = 2131755114;
    public static final int etn_langusta_rawJson = 2131755115;
    public static final int etn_langusta_storageCode = 2131755116;
    public static final int etn_langusta_updateOnInit = 2131755117;
    public static final int etn_langusta_updatePeriod = 2131755118;
    public static final int etn_langusta_valuePolicy = 2131755119;
    /**
     * The exo_ entries are consecutive through exo_track_unknown, 32 names.
     */
    public static final int exo_controls_fastforward_description = 2131755120;
    public static final int exo_controls_fullscreen_description = 2131755121;
    public static final int exo_controls_next_description = 2131755122;
    public static final int exo_controls_pause_description = 2131755123;
    public static final int exo_controls_play_description = 2131755124;
    public static final int exo_controls_previous_description = 2131755125;
    public static final int exo_controls_repeat_all_description = 2131755126;
    public static final int exo_controls_repeat_off_description = 2131755127;
    public static final int exo_controls_repeat_one_description = 2131755128;
    public static final int exo_controls_rewind_description = 2131755129;
    public static final int exo_controls_shuffle_description = 2131755130;
    public static final int exo_controls_stop_description = 2131755131;
    public static final int exo_download_completed = 2131755132;
    public static final int exo_download_description = 2131755133;
    public static final int exo_download_downloading = 2131755134;
    public static final int exo_download_failed = 2131755135;
    public static final int exo_download_notification_channel_name = 2131755136;
    public static final int exo_download_removing = 2131755137;
    public static final int exo_item_list = 2131755138;
    public static final int exo_track_bitrate = 2131755139;
    public static final int exo_track_mono = 2131755140;
    public static final int exo_track_resolution = 2131755141;
    public static final int exo_track_selection_auto = 2131755142;
    public static final int exo_track_selection_none = 2131755143;
    public static final int exo_track_selection_title_audio = 2131755144;
    public static final int exo_track_selection_title_text = 2131755145;
    public static final int exo_track_selection_title_video = 2131755146;
    public static final int exo_track_stereo = 2131755147;
    public static final int exo_track_surround = 2131755148;
    public static final int exo_track_surround_5_point_1 = 2131755149;
    public static final int exo_track_surround_7_point_1 = 2131755150;
    public static final int exo_track_unknown = 2131755151;
    /**
     * Single fcm_ entry, placed between the exo_ and formats_ runs.
     */
    public static final int fcm_fallback_notification_channel_label = 2131755153;
    /**
     * The five formats_ entries are consecutive values.
     */
    public static final int formats_audio = 2131755155;
    public static final int formats_auto = 2131755156;
    public static final int formats_disabled = 2131755157;
    public static final int formats_subtitles = 2131755158;
    public static final int formats_video = 2131755159;
    /**
     * The leak_canary_ entries are consecutive through leak_canary_toast_heap_dump, 35 names.
     */
    public static final int leak_canary_analysis_failed = 2131755251;
    public static final int leak_canary_class_has_leaked = 2131755252;
    public static final int leak_canary_class_has_leaked_retaining = 2131755253;
    public static final int leak_canary_class_no_leak = 2131755254;
    public static final int leak_canary_could_not_save_text = 2131755255;
    public static final int leak_canary_delete = 2131755256;
    public static final int leak_canary_delete_all = 2131755257;
    public static final int leak_canary_delete_all_leaks_title = 2131755258;
    public static final int leak_canary_display_activity_label = 2131755259;
    public static final int leak_canary_download_dump = 2131755260;
    public static final int leak_canary_excluded_row = 2131755261;
    public static final int leak_canary_failure_report = 2131755262;
    public static final int leak_canary_help_detail = 2131755263;
    public static final int leak_canary_help_title = 2131755264;
    public static final int leak_canary_leak_excluded = 2131755265;
    public static final int leak_canary_leak_excluded_retaining = 2131755266;
    public static final int leak_canary_leak_list_title = 2131755267;
    public static final int leak_canary_no_leak_details = 2131755268;
    public static final int leak_canary_notification_analysing = 2131755269;
    public static final int leak_canary_notification_channel = 2131755270;
    public static final int leak_canary_notification_dumping = 2131755271;
    public static final int leak_canary_notification_foreground_text = 2131755272;
    public static final int leak_canary_notification_message = 2131755273;
    public static final int leak_canary_notification_reporting = 2131755274;
    public static final int leak_canary_permission_not_granted = 2131755275;
    public static final int leak_canary_permission_notification_text = 2131755276;
    public static final int leak_canary_permission_notification_title = 2131755277;
    public static final int leak_canary_result_failure_no_disk_space = 2131755278;
    public static final int leak_canary_result_failure_no_file = 2131755279;
    public static final int leak_canary_result_failure_title = 2131755280;
    public static final int leak_canary_share_heap_dump = 2131755281;
    public static final int leak_canary_share_leak = 2131755282;
    public static final int leak_canary_share_with = 2131755283;
    public static final int leak_canary_storage_permission_activity_label = 2131755284;
    public static final int leak_canary_toast_heap_dump = 2131755285;
    /**
     * menu_settings sits one value below the first mr_ entry.
     */
    public static final int menu_settings = 2131755295;
    /**
     * The mr_ entries are consecutive through mr_user_route_category_name, 21 names.
     */
    public static final int mr_button_content_description = 2131755296;
    public static final int mr_cast_button_connected = 2131755297;
    public static final int mr_cast_button_connecting = 2131755298;
    public static final int mr_cast_button_disconnected = 2131755299;
    public static final int mr_chooser_searching = 2131755300;
    public static final int mr_chooser_title = 2131755301;
    public static final int mr_controller_album_art = 2131755302;
    public static final int mr_controller_casting_screen = 2131755303;
    public static final int mr_controller_close_description = 2131755304;
    public static final int mr_controller_collapse_group = 2131755305;
    public static final int mr_controller_disconnect = 2131755306;
    public static final int mr_controller_expand_group = 2131755307;
    public static final int mr_controller_no_info_available = 2131755308;
    public static final int mr_controller_no_media_selected = 2131755309;
    public static final int mr_controller_pause = 2131755310;
    public static final int mr_controller_play = 2131755311;
    public static final int mr_controller_stop = 2131755312;
    public static final int mr_controller_stop_casting = 2131755313;
    public static final int mr_controller_volume_slider = 2131755314;
    public static final int mr_system_route_name = 2131755315;
    public static final int mr_user_route_category_name = 2131755316;
    /**
     * Nine profile_key_ fields get their values in the static block. Those values keep name order:
     * hide_adult_content comes first, and the other eight are consecutive from 2131755350.
     */
    public static final int profile_key_hide_adult_content;
    public static final int profile_key_notifications_marketing_announcements;
    public static final int profile_key_notifications_programs_want_to_watch;
    public static final int profile_key_notifications_purchased_movies_expire_soon;
    public static final int profile_key_notifications_records_expire_soon;
    public static final int profile_key_parent_lock;
    public static final int profile_key_pga;
    public static final int profile_key_picture_in_picture_mode;
    public static final int profile_key_play_on_wifi_only;
    /**
     * These three entries close the list with consecutive values, the highest in the class.
     */
    public static final int search_menu_title = 2131755375;
    public static final int seek_bar_live = 2131755376;
    public static final int status_bar_notification_info_overflow = 2131755377;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Runs once when the class is first initialized. Any use of these ten fields from another
        // class, even only reading one, starts that initialization, while reads of the
        // literal-valued fields do not.
        device_type = 2131755109;
        profile_key_hide_adult_content = 2131755331;
        profile_key_notifications_marketing_announcements = 2131755350;
        profile_key_notifications_programs_want_to_watch = 2131755351;
        profile_key_notifications_purchased_movies_expire_soon = 2131755352;
        profile_key_notifications_records_expire_soon = 2131755353;
        profile_key_parent_lock = 2131755354;
        profile_key_pga = 2131755355;
        profile_key_picture_in_picture_mode = 2131755356;
        profile_key_play_on_wifi_only = 2131755357;
    }
}
