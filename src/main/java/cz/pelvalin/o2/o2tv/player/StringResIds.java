/*
 * Maps names to fixed int identifiers for string resources. Most fields are compile-time
 * constants, which the Java compiler copies into every class that reads them, so a changed value
 * reaches those callers only after they are recompiled. The five formats_ fields are instead
 * assigned in the static block, so reads of them go through the field at run time. All values are
 * distinct and rise in declaration order.
 */
package cz.pelvalin.o2.o2tv.player;

/**
 * Lists of all string resources of the library.
 */
public final class StringResIds {

    /**
     * The abc_ group takes 29 consecutive values, from 2131755009 through 2131755037.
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

    /**
     * app_name continues that run at 2131755038, and the next field jumps to 2131755105.
     */
    public static final int app_name = 2131755038;

    /**
     * controller_live and controller_start are adjacent, at 2131755105 and 2131755106.
     */
    public static final int controller_live = 2131755105;

    public static final int controller_start = 2131755106;

    /**
     * The exo_ fields run without gaps from 2131755120 to 2131755151, which is 32 values.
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
     * Declared without initializers, so they are blank finals: the static block must assign each
     * exactly once or the class does not compile. Their values, 2131755155 to 2131755159, keep the
     * rising order after the exo_ fields.
     */
    public static final int formats_audio;

    public static final int formats_auto;

    public static final int formats_disabled;

    public static final int formats_subtitles;

    public static final int formats_video;

    /**
     * The leak_canary_ values are not consecutive: 2131755252 is followed by 2131755255, for
     * example, so the numbers between them belong to no field here.
     */
    public static final int leak_canary_analysis_failed = 2131755251;

    public static final int leak_canary_class_has_leaked = 2131755252;

    public static final int leak_canary_could_not_save_text = 2131755255;

    public static final int leak_canary_delete = 2131755256;

    public static final int leak_canary_delete_all = 2131755257;

    public static final int leak_canary_delete_all_leaks_title = 2131755258;

    public static final int leak_canary_display_activity_label = 2131755259;

    public static final int leak_canary_excluded_row = 2131755261;

    public static final int leak_canary_failure_report = 2131755262;

    public static final int leak_canary_leak_excluded = 2131755265;

    public static final int leak_canary_leak_list_title = 2131755267;

    public static final int leak_canary_notification_channel = 2131755270;

    public static final int leak_canary_notification_message = 2131755273;

    public static final int leak_canary_permission_not_granted = 2131755275;

    public static final int leak_canary_permission_notification_text = 2131755276;

    public static final int leak_canary_permission_notification_title = 2131755277;

    public static final int leak_canary_share_heap_dump = 2131755281;

    public static final int leak_canary_share_leak = 2131755282;

    public static final int leak_canary_share_with = 2131755283;

    public static final int leak_canary_storage_permission_activity_label = 2131755284;

    public static final int leak_canary_toast_heap_dump = 2131755285;

    /**
     * menu_settings, at 2131755295, sits between the leak_canary_ values and the last three
     * fields, which take 2131755375 to 2131755377.
     */
    public static final int menu_settings = 2131755295;

    public static final int search_menu_title = 2131755375;

    public static final int seek_bar_live = 2131755376;

    public static final int status_bar_notification_info_overflow = 2131755377;

    static {
        // Runs once, when the class is initialized. The first read of a formats_ field triggers
        // that; reading one of the inline constants does not, since the compiler has already
        // copied its value.
        formats_audio = 2131755155;
        formats_auto = 2131755156;
        formats_disabled = 2131755157;
        formats_subtitles = 2131755158;
        formats_video = 2131755159;
    }
}
