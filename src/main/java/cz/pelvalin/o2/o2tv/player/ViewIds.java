/*
 * Republishes the view id values of this package's R class as public static int fields, under the
 * same names as the R.id entries they copy, for use with calls such as View.findViewById. Each
 * field equals its R.id counterpart, so a lookup with either finds the same view, and findViewById
 * returns null when the searched hierarchy has no view with that id. Each line ties to one R.id
 * field, so a missing id breaks compilation here. The class is final and holds only static fields,
 * so nothing needs to be called first.
 */
package cz.pelvalin.o2.o2tv.player;

/**
 * Class mirroring `R` class for view ids of the player.
 */
public final class ViewIds {
    /**
     * The first block, with names like button_, imageButton_ and textView_, comes before the
     * alphabetical rest. Order has no effect, since each initializer reads only its own R.id
     * entry.
     */
    public static final int button_closeFormats = R.id.button_closeFormats;
    public static final int button_toolbarAction = R.id.button_toolbarAction;
    public static final int custom_container = R.id.custom_container;
    public static final int divider_recyclerViews = R.id.divider_recyclerViews;
    /**
     * The dynamic and static controller ids are distinct, so a lookup with one never returns the
     * view tagged with the other.
     */
    public static final int exo_controller_dynamic = R.id.exo_controller_dynamic;
    public static final int exo_controller_static = R.id.exo_controller_static;
    /**
     * The _custom ids are different values from exo_ffwd, exo_rew and exo_position further down. A
     * view declared with the custom id is not found by looking up the plain one, and the reverse.
     */
    public static final int exo_ffwd_custom = R.id.exo_ffwd_custom;
    public static final int exo_ffwd_max_custom = R.id.exo_ffwd_max_custom;
    public static final int exo_position_custom = R.id.exo_position_custom;
    public static final int exo_rew_custom = R.id.exo_rew_custom;
    public static final int exo_rew_max_custom = R.id.exo_rew_max_custom;
    /**
     * exo_seek_bar and exo_progress are also separate ids, so code must use the one the layout
     * actually assigns.
     */
    public static final int exo_seek_bar = R.id.exo_seek_bar;
    public static final int imageButton_fullscreen = R.id.imageButton_fullscreen;
    public static final int imageButton_mute = R.id.imageButton_mute;
    public static final int layout_formats = R.id.layout_formats;
    public static final int layout_seek_bar = R.id.layout_seek_bar;
    public static final int loadingProgressBar = R.id.loadingProgressBar;
    public static final int menu_settings = R.id.menu_settings;
    /**
     * The same id may be given to views in several layouts. findViewById returns a match from the
     * subtree it searches, so the result depends on which hierarchy the call starts from.
     */
    public static final int playerFragmentContainer = R.id.playerFragmentContainer;
    public static final int playerView = R.id.playerView;
    public static final int recyclerView_leftPane = R.id.recyclerView_leftPane;
    public static final int recyclerView_rightPane = R.id.recyclerView_rightPane;
    public static final int textView_subtitle = R.id.textView_subtitle;
    public static final int textView_title = R.id.textView_title;
    public static final int toolbar = R.id.toolbar;
    /**
     * From here the fields follow alphabetical order. Their values are whatever R assigns and
     * carry no meaning beyond identity, so they should only be compared with ==.
     */
    public static final int action0 = R.id.action0;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Short names such as add, all, async and fill are still R.id values like the rest. A lookup
     * with one of them finds a view only if some layout in the searched hierarchy assigns that id.
     */
    public static final int add = R.id.add;
    public static final int alertTitle = R.id.alertTitle;
    public static final int all = R.id.all;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_action = R.id.cancel_action;
    public static final int chains = R.id.chains;
    public static final int checkbox = R.id.checkbox;
    public static final int chronometer = R.id.chronometer;
    public static final int contentPanel = R.id.contentPanel;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int edit_query = R.id.edit_query;
    public static final int end_padder = R.id.end_padder;
    /**
     * These exo_ ids are separate from the _custom ones above. exo_play and exo_pause, for
     * instance, are two ids, so showing or hiding both buttons takes two lookups.
     */
    public static final int exo_artwork = R.id.exo_artwork;
    public static final int exo_buffering = R.id.exo_buffering;
    public static final int exo_content_frame = R.id.exo_content_frame;
    public static final int exo_controller = R.id.exo_controller;
    public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;
    public static final int exo_duration = R.id.exo_duration;
    public static final int exo_error_message = R.id.exo_error_message;
    public static final int exo_ffwd = R.id.exo_ffwd;
    public static final int exo_next = R.id.exo_next;
    public static final int exo_overlay = R.id.exo_overlay;
    public static final int exo_pause = R.id.exo_pause;
    public static final int exo_play = R.id.exo_play;
    public static final int exo_position = R.id.exo_position;
    public static final int exo_prev = R.id.exo_prev;
    public static final int exo_progress = R.id.exo_progress;
    public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;
    public static final int exo_rew = R.id.exo_rew;
    public static final int exo_shuffle = R.id.exo_shuffle;
    public static final int exo_shutter = R.id.exo_shutter;
    public static final int exo_subtitles = R.id.exo_subtitles;
    public static final int exo_track_selection_view = R.id.exo_track_selection_view;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fill = R.id.fill;
    public static final int fit = R.id.fit;
    public static final int fixed_height = R.id.fixed_height;
    public static final int fixed_width = R.id.fixed_width;
    public static final int forever = R.id.forever;
    /**
     * frameLayout_playPauseWrapper breaks the alphabetical order, which has no effect on its
     * value.
     */
    public static final int frameLayout_playPauseWrapper = R.id.frameLayout_playPauseWrapper;
    public static final int home = R.id.home;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int image = R.id.image;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * If R is generated without these leak_canary ids for some build, compilation fails at these
     * lines, as it would for any other missing entry.
     */
    public static final int leak_canary_action = R.id.leak_canary_action;
    public static final int leak_canary_display_leak_failure = R.id.leak_canary_display_leak_failure;
    public static final int leak_canary_display_leak_list = R.id.leak_canary_display_leak_list;
    public static final int leak_canary_row_connector = R.id.leak_canary_row_connector;
    public static final int leak_canary_row_more = R.id.leak_canary_row_more;
    public static final int leak_canary_row_text = R.id.leak_canary_row_text;
    public static final int leak_canary_row_time = R.id.leak_canary_row_time;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int media_actions = R.id.media_actions;
    public static final int message = R.id.message;
    public static final int multiply = R.id.multiply;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int packed = R.id.packed;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    /**
     * Each search_ id names a different part and has its own value; none is computed from another.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int shortcut = R.id.shortcut;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    /**
     * surface_view and texture_view are distinct ids, so code that looks up one will not find a
     * view carrying the other.
     */
    public static final int surface_view = R.id.surface_view;
    public static final int tabMode = R.id.tabMode;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    /**
     * textView_debug sits among the alphabetical ids but has no different status; it is an R.id
     * copy like the others.
     */
    public static final int textView_debug = R.id.textView_debug;
    public static final int texture_view = R.id.texture_view;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int topPanel = R.id.topPanel;
    public static final int uniform = R.id.uniform;
    public static final int up = R.id.up;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    /**
     * Like every field here, this one is a constant variable only if R.id.zoom is one. In that
     * case its value is inlined into callers at compile time and it can label a switch case;
     * otherwise it is read when ViewIds is initialized.
     */
    public static final int zoom = R.id.zoom;
}
