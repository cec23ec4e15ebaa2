/*
 * Republishes the drawable resource ids of this package's generated R class as public static int
 * fields of one class, so other code can refer to them as DrawableIds.name. Each field takes its
 * value from the R.drawable field of the same name, which makes every listed drawable a
 * compile-time requirement: if one disappears from R, this class stops compiling. R is used
 * without an import, so Java resolves it to the R class in this same package. The class is final,
 * has no methods and holds only static state, so no call order applies.
 */
package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for drawable resources of the player.
 */
public final class DrawableIds {
    /**
     * Whether this field is a constant depends on R. If R.drawable.divider_horizontal is a
     * constant variable, this field is one too: its value is inlined into callers at compile time,
     * and it may serve as a switch case label. If not, the value is copied when DrawableIds is
     * first initialized and cannot label a case. The same rule holds for every field below.
     */
    public static final int divider_horizontal = R.drawable.divider_horizontal;
    /**
     * Field names match the R names exactly, including case and underscores, so a call site can
     * switch from R.drawable.x to DrawableIds.x with no other change. Renaming or deleting a
     * drawable means editing the matching line here as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    /**
     * Numeric suffixes such as _000 and _015 are part of the resource names, so each is its own
     * drawable with its own id. Nothing here computes one id from another.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    /**
     * The star icons come in several sizes with separate ids. A caller wanting a given size must
     * name that field, since no field maps a size to an id.
     */
    public static final int abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
    public static final int abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;
    public static final int abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
    public static final int abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
    public static final int abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
    public static final int abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    /**
     * Dark and light variants are distinct resources with distinct ids. Code that picks one by
     * theme has to make that choice itself, because this class offers no lookup by theme.
     */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    /**
     * Transition, disabled and plain selector variants for lists are separate ids even where they
     * share most of their name, so a caller must use the exact field.
     */
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    /**
     * The scrubber and seekbar drawables are separate resources, each needing its own field.
     * Declaration order does not matter, because no field reads another field of this class.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    /**
     * The controls, icon and notification fields for the same action, such as play or pause, hold
     * three different ids, one per resource. Swapping one for another changes which drawable is
     * shown.
     */
    public static final int exo_controls_fastforward = R.drawable.exo_controls_fastforward;
    public static final int exo_controls_fullscreen_enter = R.drawable.exo_controls_fullscreen_enter;
    public static final int exo_controls_fullscreen_exit = R.drawable.exo_controls_fullscreen_exit;
    public static final int exo_controls_next = R.drawable.exo_controls_next;
    public static final int exo_controls_pause = R.drawable.exo_controls_pause;
    public static final int exo_controls_play = R.drawable.exo_controls_play;
    public static final int exo_controls_previous = R.drawable.exo_controls_previous;
    public static final int exo_controls_repeat_all = R.drawable.exo_controls_repeat_all;
    public static final int exo_controls_repeat_off = R.drawable.exo_controls_repeat_off;
    public static final int exo_controls_repeat_one = R.drawable.exo_controls_repeat_one;
    public static final int exo_controls_rewind = R.drawable.exo_controls_rewind;
    public static final int exo_controls_shuffle = R.drawable.exo_controls_shuffle;
    public static final int exo_edit_mode_logo = R.drawable.exo_edit_mode_logo;
    public static final int exo_icon_fastforward = R.drawable.exo_icon_fastforward;
    public static final int exo_icon_next = R.drawable.exo_icon_next;
    public static final int exo_icon_pause = R.drawable.exo_icon_pause;
    public static final int exo_icon_play = R.drawable.exo_icon_play;
    public static final int exo_icon_previous = R.drawable.exo_icon_previous;
    public static final int exo_icon_rewind = R.drawable.exo_icon_rewind;
    public static final int exo_icon_stop = R.drawable.exo_icon_stop;
    public static final int exo_notification_fastforward = R.drawable.exo_notification_fastforward;
    public static final int exo_notification_next = R.drawable.exo_notification_next;
    public static final int exo_notification_pause = R.drawable.exo_notification_pause;
    public static final int exo_notification_play = R.drawable.exo_notification_play;
    public static final int exo_notification_previous = R.drawable.exo_notification_previous;
    public static final int exo_notification_rewind = R.drawable.exo_notification_rewind;
    public static final int exo_notification_small_icon = R.drawable.exo_notification_small_icon;
    public static final int exo_notification_stop = R.drawable.exo_notification_stop;
    /**
     * Icons with a number in the name, such as ic_forward_30 and ic_replay_30, are separate
     * resources from ic_replay. The number is only part of the name and is not read as a value
     * anywhere in this class.
     */
    public static final int ic_close_white_48px = R.drawable.ic_close_white_48px;
    public static final int ic_fullscreen_white = R.drawable.ic_fullscreen_white;
    public static final int ic_forward_30 = R.drawable.ic_forward_30;
    public static final int ic_more_vert_white_48px = R.drawable.ic_more_vert_white_48px;
    public static final int ic_replay = R.drawable.ic_replay;
    public static final int ic_replay_30 = R.drawable.ic_replay_30;
    /**
     * The two volume icons have separate ids, so a view that shows muted and unmuted states has to
     * set one or the other explicitly.
     */
    public static final int ic_volume_mute_white = R.drawable.ic_volume_mute_white;
    public static final int ic_volume_up_white = R.drawable.ic_volume_up_white;
    /**
     * Like every field here, these two compile only while the named drawables exist in R for the
     * build being compiled. A build whose R lacks them fails at this line rather than at the call
     * site.
     */
    public static final int leak_canary_notification = R.drawable.leak_canary_notification;
    public static final int leak_canary_toast_background = R.drawable.leak_canary_toast_background;
    /**
     * Normal, pressed and low variants of the notification backgrounds are separate ids; none is
     * derived from another.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;
    public static final int notification_bg = R.drawable.notification_bg;
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    /**
     * player_controller_button, seek_bar and seek_bar_thumb sit among the alphabetical entries.
     * Their placement has no effect on the values, since each field reads only its own R entry.
     */
    public static final int player_controller_button = R.drawable.player_controller_button;
    public static final int seek_bar = R.drawable.seek_bar;
    public static final int seek_bar_thumb = R.drawable.seek_bar_thumb;
    /**
     * The last two fields, like the rest, are plain int copies, so comparing an id from elsewhere
     * with one of them uses ==. Ids come from the generated R class, so their numbers may differ
     * between builds and should not be stored across them.
     */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
}
