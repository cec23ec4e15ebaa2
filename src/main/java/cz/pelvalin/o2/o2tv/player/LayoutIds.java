/*
 * Republishes the layout resource ids of this package's R class as public static int fields, under
 * the same names as the R.layout entries they copy. A caller can pass any of them wherever a
 * layout resource id is expected, such as LayoutInflater.inflate or Activity.setContentView, with
 * the same effect as passing R.layout directly. Every line refers to one R.layout field, so
 * removing a layout from R stops this class from compiling. The class is final and has only static
 * fields, so no call order applies.
 */
package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for layout resources of the player.
 */
public final class LayoutIds {
    /**
     * The three player screens come first. Field order has no effect, because each initializer
     * reads only its own R entry and none depends on another field of this class.
     */
    public static final int activity_player = R.layout.activity_player;
    public static final int fragment_player = R.layout.fragment_player;
    public static final int fragment_player_preview = R.layout.fragment_player_preview;
    /**
     * Names keep the R spelling exactly, so a call site can change from R.layout.x to LayoutIds.x
     * without other edits. Renaming a layout requires renaming its field here too.
     */
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
    public static final int abc_screen_simple = R.layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = R.layout.abc_search_view;
    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
    public static final int exo_list_divider = R.layout.exo_list_divider;
    /**
     * exo_playback_control_view and exo_player_control_view are two separate layouts with two ids;
     * inflating one does not give the views of the other.
     */
    public static final int exo_playback_control_view = R.layout.exo_playback_control_view;
    public static final int exo_player_control_view = R.layout.exo_player_control_view;
    public static final int exo_player_view = R.layout.exo_player_view;
    public static final int exo_simple_player_view = R.layout.exo_simple_player_view;
    public static final int exo_track_selection_dialog = R.layout.exo_track_selection_dialog;
    /**
     * As elsewhere, if R is generated without these layouts for some build, this class fails to
     * compile at these lines.
     */
    public static final int leak_canary_display_leak = R.layout.leak_canary_display_leak;
    public static final int leak_canary_heap_dump_toast = R.layout.leak_canary_heap_dump_toast;
    public static final int leak_canary_leak_row = R.layout.leak_canary_leak_row;
    public static final int leak_canary_ref_row = R.layout.leak_canary_ref_row;
    public static final int leak_canary_ref_top_row = R.layout.leak_canary_ref_top_row;
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    /**
     * The big, narrow and custom media notification templates each have a separate layout id, none
     * derived from another.
     */
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    /**
     * The item, multichoice and singlechoice dialog layouts are distinct ids; choosing between
     * them is up to the caller.
     */
    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    /**
     * The view_ layouts at the end hold the same ids as their R entries. Whether they are constant
     * variables, usable as switch case labels, follows from whether the R fields are, under the
     * Java rules for constant expressions.
     */
    public static final int view_custom_toolbar = R.layout.view_custom_toolbar;
    public static final int view_formats = R.layout.view_formats;
    public static final int view_o2tv_player = R.layout.view_o2tv_player;
    public static final int view_player_control_dynamic = R.layout.view_player_control_dynamic;
    public static final int view_player_control_preview = R.layout.view_player_control_preview;
    public static final int view_player_control_static = R.layout.view_player_control_static;
}
