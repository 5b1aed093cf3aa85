/*
 * Holds integer IDs for drawable resources as public static final int fields, one per drawable
 * name, so code in this package can pass a constant such as R$drawable.tt_close_btn to Android
 * calls that take a drawable ID instead of looking a drawable up by its string name. Nothing is
 * computed at run time: the class has no methods, its only constructor is private, and each field
 * is a compile-time constant. Every value shares the high bits 0x7f07, which in Android's 32-bit
 * resource ID layout are the package byte and the type byte, leaving the low 16 bits as the entry
 * index. The fields are listed in name order and each value is larger than the one before it, but
 * the sequence has gaps.
 */
package com.google.ads.mediation.pangle;

/**
 * Final, so the holder cannot be extended, and only its static fields are used. Because every
 * field is a static final int set from a literal, javac copies the number into each class that
 * reads it. Changing a value here therefore does not reach classes compiled earlier until they are
 * recompiled, so these IDs and the resource table they index have to be rebuilt together.
 */
public final class R$drawable {
  /**
   * First of a run of 86 consecutive entries whose names begin with abc_, from 0x7f07000b through
   * 0x7f070060. The count checks out: 0x60 minus 0x0b is 0x55, or 85, plus one gives 86. No field
   * here has an index below 0x000b, so code must not assume the first drawable ID is 0x7f070000.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07000b;

  public static final int abc_action_bar_item_background_material = 0x7f07000c;

  public static final int abc_btn_borderless_material = 0x7f07000d;

  public static final int abc_btn_check_material = 0x7f07000e;

  public static final int abc_btn_check_material_anim = 0x7f07000f;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070010;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070011;

  public static final int abc_btn_colored_material = 0x7f070012;

  public static final int abc_btn_default_mtrl_shape = 0x7f070013;

  public static final int abc_btn_radio_material = 0x7f070014;

  public static final int abc_btn_radio_material_anim = 0x7f070015;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070016;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070017;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070018;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070019;

  public static final int abc_cab_background_internal_bg = 0x7f07001a;

  public static final int abc_cab_background_top_material = 0x7f07001b;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001c;

  public static final int abc_control_background_material = 0x7f07001d;

  public static final int abc_dialog_material_background = 0x7f07001e;

  public static final int abc_edit_text_material = 0x7f07001f;

  public static final int abc_ic_ab_back_material = 0x7f070020;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070021;

  public static final int abc_ic_clear_material = 0x7f070022;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_go_search_api_material = 0x7f070024;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070025;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_menu_overflow_material = 0x7f070027;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070028;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070029;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07002a;

  public static final int abc_ic_search_api_material = 0x7f07002b;

  public static final int abc_ic_star_black_16dp = 0x7f07002c;

  public static final int abc_ic_star_black_36dp = 0x7f07002d;

  public static final int abc_ic_star_black_48dp = 0x7f07002e;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002f;

  public static final int abc_ic_star_half_black_36dp = 0x7f070030;

  public static final int abc_ic_star_half_black_48dp = 0x7f070031;

  public static final int abc_ic_voice_search_api_material = 0x7f070032;

  public static final int abc_item_background_holo_dark = 0x7f070033;

  public static final int abc_item_background_holo_light = 0x7f070034;

  public static final int abc_list_divider_material = 0x7f070035;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070036;

  public static final int abc_list_focused_holo = 0x7f070037;

  public static final int abc_list_longpressed_holo = 0x7f070038;

  public static final int abc_list_pressed_holo_dark = 0x7f070039;

  public static final int abc_list_pressed_holo_light = 0x7f07003a;

  /**
   * Shows that values follow character order rather than any grouping by meaning:
   * abc_list_selector_background_transition_holo_dark at 0x3b precedes
   * abc_list_selector_disabled_holo_dark at 0x3d because b sorts before d, even though both
   * precede abc_list_selector_holo_dark at 0x3f.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f07003c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f07003d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f07003e;

  public static final int abc_list_selector_holo_dark = 0x7f07003f;

  public static final int abc_list_selector_holo_light = 0x7f070040;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070041;

  public static final int abc_popup_background_mtrl_mult = 0x7f070042;

  public static final int abc_ratingbar_indicator_material = 0x7f070043;

  public static final int abc_ratingbar_material = 0x7f070044;

  public static final int abc_ratingbar_small_material = 0x7f070045;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070046;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070047;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070048;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070049;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_seekbar_thumb_material = 0x7f07004b;

  public static final int abc_seekbar_tick_mark_material = 0x7f07004c;

  public static final int abc_seekbar_track_material = 0x7f07004d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f07004e;

  public static final int abc_spinner_textfield_background_material = 0x7f07004f;

  public static final int abc_switch_thumb_material = 0x7f070050;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070051;

  public static final int abc_tab_indicator_material = 0x7f070052;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070053;

  /**
   * abc_text_cursor_material at 0x54 comes before every abc_textfield_ entry (0x5b to 0x5f)
   * because the underscore, code 0x5F, sorts before the letter f, code 0x66. Names are compared
   * character by character, not as words.
   */
  public static final int abc_text_cursor_material = 0x7f070054;

  /**
   * In this trio of pairs each _dark value is exactly one below its _light partner: 0x55 and 0x56,
   * 0x57 and 0x58, 0x59 and 0x5a. This holds only because dark sorts before light and nothing else
   * shares the prefix. It is not a rule code can rely on elsewhere.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070055;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070056;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070057;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070058;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070059;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07005a;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07005b;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f07005c;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005d;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005e;

  public static final int abc_textfield_search_material = 0x7f07005f;

  /**
   * Last of the abc_ run. The next listed value, 0x7f070065, skips indexes 0x61 through 0x64, so
   * stepping from one ID to the next by adding one would land on four values that have no field in
   * this class.
   */
  public static final int abc_vector_test = 0x7f070060;

  /**
   * Three consecutive values, 0x65, 0x66 and 0x67, for the admob_ names. After 0x7f070067 the next
   * listed value jumps to 0x7f0700f5, leaving 0x8d indexes with no field here (0xf5 minus 0x67 is
   * 0x8e, less one).
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f070065;

  public static final int admob_close_button_white_circle_black_cross = 0x7f070066;

  public static final int admob_close_button_white_cross = 0x7f070067;

  /**
   * Eight consecutive entries, 0x7f0700f5 through 0x7f0700fc. A name that extends another sorts
   * right after it, so btn_checkbox_checked_mtrl is 0xf5,
   * btn_checkbox_checked_to_unchecked_mtrl_animation is 0xf6 and btn_checkbox_unchecked_mtrl is
   * 0xf7.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0700f5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700f6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700f7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700f8;

  public static final int btn_radio_off_mtrl = 0x7f0700f9;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700fa;

  public static final int btn_radio_on_mtrl = 0x7f0700fb;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700fc;

  /**
   * Nineteen consecutive entries from 0x7f07010f to 0x7f070121. The span checks out: 0x121 minus
   * 0x10f is 0x12, or 18, plus one gives 19, matching the fields listed through
   * common_google_signin_btn_text_light_normal_background.
   */
  public static final int common_full_open_on_phone = 0x7f07010f;

  public static final int common_google_signin_btn_icon_dark = 0x7f070110;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f070111;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f070112;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070113;

  public static final int common_google_signin_btn_icon_disabled = 0x7f070114;

  public static final int common_google_signin_btn_icon_light = 0x7f070115;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f070116;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f070117;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070118;

  public static final int common_google_signin_btn_text_dark = 0x7f070119;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f07011a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f07011b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07011c;

  public static final int common_google_signin_btn_text_disabled = 0x7f07011d;

  public static final int common_google_signin_btn_text_light = 0x7f07011e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f07011f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f070120;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f070121;

  /**
   * Two entries, at 0x161 and 0x162, reached after a gap of 0x3f indexes from 0x122 to 0x160 that
   * have no field in this class.
   */
  public static final int googleg_disabled_color_18 = 0x7f070161;

  public static final int googleg_standard_color_18 = 0x7f070162;

  /**
   * The notification_ entries run from 0x1f2 through 0x1f9 and resume at 0x1fb, so index 0x1fa is
   * not listed. Counting notify_panel_notification_icon_bg at 0x1fe, these are twelve fields
   * spread over thirteen indexes.
   */
  public static final int notification_action_background = 0x7f0701f2;

  public static final int notification_bg = 0x7f0701f3;

  public static final int notification_bg_low = 0x7f0701f4;

  public static final int notification_bg_low_normal = 0x7f0701f5;

  public static final int notification_bg_low_pressed = 0x7f0701f6;

  public static final int notification_bg_normal = 0x7f0701f7;

  public static final int notification_bg_normal_pressed = 0x7f0701f8;

  public static final int notification_icon_background = 0x7f0701f9;

  public static final int notification_template_icon_bg = 0x7f0701fb;

  public static final int notification_template_icon_low_bg = 0x7f0701fc;

  public static final int notification_tile_bg = 0x7f0701fd;

  /**
   * A name beginning notify_ sorts after every notification_ name because, after the shared
   * "notif", the letter y follows the letter i. That is why this entry takes 0x1fe, the highest
   * value in the group.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0701fe;

  /**
   * Follows 0x1fe with 0x200, skipping 0x1ff. The two offline_dialog_ entries take 0x200 and
   * 0x201.
   */
  public static final int offline_dialog_background = 0x7f070200;

  public static final int offline_dialog_default_icon_42dp = 0x7f070201;

  /**
   * Two entries at 0x260 and 0x261, after a gap of 0x5e indexes from 0x202 to 0x25f.
   * tooltip_frame_light at 0x261 is followed directly by the first tt_ entry at 0x262 with no gap,
   * since "to" sorts before "tt".
   */
  public static final int tooltip_frame_dark = 0x7f070260;

  public static final int tooltip_frame_light = 0x7f070261;

  /**
   * First of 194 consecutive tt_ entries, 0x7f070262 through 0x7f070323. The span checks out:
   * 0x323 minus 0x262 is 0xc1, or 193, plus one gives 194. Inside this run an entry's position
   * equals its low half minus 0x262, but that holds only within the run and only for the values as
   * listed.
   */
  public static final int tt_ad_arrow_backward = 0x7f070262;

  public static final int tt_ad_arrow_backward_wrapper = 0x7f070263;

  public static final int tt_ad_arrow_forward = 0x7f070264;

  public static final int tt_ad_arrow_forward_wrapper = 0x7f070265;

  public static final int tt_ad_bg_header_gradient = 0x7f070266;

  /**
   * The digits in these two names are compared as text. 300_250 and 320_50 first differ at 0
   * versus 2, so the first takes 0x267 and the second 0x268, whatever the numbers might mean.
   */
  public static final int tt_ad_closed_background_300_250 = 0x7f070267;

  public static final int tt_ad_closed_background_320_50 = 0x7f070268;

  public static final int tt_ad_closed_logo_red = 0x7f070269;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f07026a;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f07026b;

  public static final int tt_ad_feedback = 0x7f07026c;

  public static final int tt_ad_landing_loading_three_left = 0x7f07026d;

  public static final int tt_ad_landing_loading_three_mid = 0x7f07026e;

  public static final int tt_ad_landing_loading_three_right = 0x7f07026f;

  public static final int tt_ad_link = 0x7f070270;

  public static final int tt_ad_loading_rect = 0x7f070271;

  public static final int tt_ad_loading_three_left = 0x7f070272;

  public static final int tt_ad_loading_three_mid = 0x7f070273;

  public static final int tt_ad_loading_three_right = 0x7f070274;

  /**
   * A name that is a prefix of another always sorts first. tt_ad_logo is 0x275, tt_ad_logo_bg is
   * 0x276 and tt_ad_logo_new is 0x277, while tt_ad_logo_reward_full follows at 0x278.
   */
  public static final int tt_ad_logo = 0x7f070275;

  public static final int tt_ad_logo_bg = 0x7f070276;

  public static final int tt_ad_logo_new = 0x7f070277;

  public static final int tt_ad_logo_reward_full = 0x7f070278;

  public static final int tt_ad_refresh = 0x7f070279;

  public static final int tt_ad_report_info_bg = 0x7f07027a;

  public static final int tt_ad_report_info_button_bg = 0x7f07027b;

  public static final int tt_ad_skip_btn_bg = 0x7f07027c;

  public static final int tt_ad_skip_btn_bg2 = 0x7f07027d;

  public static final int tt_ad_threedots = 0x7f07027e;

  public static final int tt_ad_xmark = 0x7f07027f;

  public static final int tt_app_open_top_bg = 0x7f070280;

  public static final int tt_back_video = 0x7f070281;

  public static final int tt_backup_btn_1 = 0x7f070282;

  public static final int tt_backup_btn_2 = 0x7f070283;

  public static final int tt_blue_hand = 0x7f070284;

  public static final int tt_browser_download_selector = 0x7f070285;

  public static final int tt_browser_progress_style = 0x7f070286;

  public static final int tt_button_back = 0x7f070287;

  public static final int tt_button_blue_back = 0x7f070288;

  public static final int tt_circle_solid_mian = 0x7f070289;

  public static final int tt_close_btn = 0x7f07028a;

  public static final int tt_close_move_detail = 0x7f07028b;

  public static final int tt_close_move_details_normal = 0x7f07028c;

  public static final int tt_close_move_details_pressed = 0x7f07028d;

  public static final int tt_comment_tv = 0x7f07028e;

  public static final int tt_custom_dialog_bg = 0x7f07028f;

  public static final int tt_detail_video_btn_bg = 0x7f070290;

  public static final int tt_dislike_bottom_seletor = 0x7f070291;

  public static final int tt_dislike_cancle_bg_selector = 0x7f070292;

  public static final int tt_dislike_dialog_bg = 0x7f070293;

  public static final int tt_dislike_icon = 0x7f070294;

  public static final int tt_dislike_icon2 = 0x7f070295;

  public static final int tt_dislike_middle_seletor = 0x7f070296;

  public static final int tt_dislike_top_bg = 0x7f070297;

  public static final int tt_dislike_top_seletor = 0x7f070298;

  public static final int tt_download_corner_bg = 0x7f070299;

  public static final int tt_enlarge_video = 0x7f07029a;

  public static final int tt_forward_video = 0x7f07029b;

  public static final int tt_full_reward_loading_progress_style = 0x7f07029c;

  public static final int tt_interact_circle = 0x7f07029d;

  public static final int tt_interact_four_transparent_round_rect = 0x7f07029e;

  public static final int tt_interact_oval = 0x7f07029f;

  public static final int tt_interact_round_rect = 0x7f0702a0;

  public static final int tt_interact_round_rect_stroke = 0x7f0702a1;

  /**
   * tt_item_background_material at 0x2a2 follows all five tt_interact_ entries (0x29d to 0x2a1)
   * because "int" sorts before "ite".
   */
  public static final int tt_item_background_material = 0x7f0702a2;

  public static final int tt_landingpage_loading_1_progress_style = 0x7f0702a3;

  public static final int tt_landingpage_loading_text_rect = 0x7f0702a4;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0702a5;

  public static final int tt_leftbackicon_selector = 0x7f0702a6;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f0702a7;

  public static final int tt_lefterbackicon_titlebar = 0x7f0702a8;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0702a9;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f0702aa;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0702ab;

  public static final int tt_lefterbackicon_titlebar_press_wrapper = 0x7f0702ac;

  public static final int tt_mute = 0x7f0702ad;

  public static final int tt_mute_btn_bg = 0x7f0702ae;

  public static final int tt_mute_wrapper = 0x7f0702af;

  public static final int tt_new_pause_video = 0x7f0702b0;

  public static final int tt_new_pause_video_press = 0x7f0702b1;

  public static final int tt_new_play_video = 0x7f0702b2;

  public static final int tt_normalscreen_loading = 0x7f0702b3;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f0702b4;

  public static final int tt_pangle_ad_close_drawable = 0x7f0702b5;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f0702b6;

  public static final int tt_pangle_banner_btn_bg = 0x7f0702b7;

  public static final int tt_pangle_btn_bg = 0x7f0702b8;

  public static final int tt_pangle_close_icon = 0x7f0702b9;

  public static final int tt_pangle_logo_white = 0x7f0702ba;

  public static final int tt_pangle_star_empty_bg = 0x7f0702bb;

  public static final int tt_pangle_star_full_bg = 0x7f0702bc;

  public static final int tt_play_movebar_textpage = 0x7f0702bd;

  public static final int tt_playable_btn_bk = 0x7f0702be;

  public static final int tt_playable_progress_style = 0x7f0702bf;

  public static final int tt_privacy_back_icon = 0x7f0702c0;

  public static final int tt_privacy_bg = 0x7f0702c1;

  public static final int tt_privacy_btn_bg = 0x7f0702c2;

  public static final int tt_privacy_progress_style = 0x7f0702c3;

  public static final int tt_privacy_webview_bg = 0x7f0702c4;

  public static final int tt_refreshing_video_textpage = 0x7f0702c5;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0702c6;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0702c7;

  public static final int tt_reward_countdown_bg = 0x7f0702c8;

  public static final int tt_reward_dislike_icon = 0x7f0702c9;

  public static final int tt_reward_full_feedback = 0x7f0702ca;

  public static final int tt_reward_full_mute = 0x7f0702cb;

  public static final int tt_reward_full_new_bar_bg = 0x7f0702cc;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f0702cd;

  public static final int tt_reward_full_unmute = 0x7f0702ce;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f0702cf;

  public static final int tt_reward_video_download_btn_bg = 0x7f0702d0;

  public static final int tt_seek_progress = 0x7f0702d1;

  public static final int tt_seek_thumb = 0x7f0702d2;

  public static final int tt_seek_thumb_fullscreen = 0x7f0702d3;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f0702d4;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0702d5;

  public static final int tt_seek_thumb_normal = 0x7f0702d6;

  public static final int tt_seek_thumb_press = 0x7f0702d7;

  public static final int tt_shadow_btn_back = 0x7f0702d8;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f0702d9;

  public static final int tt_shadow_fullscreen_top = 0x7f0702da;

  public static final int tt_shadow_lefterback_titlebar = 0x7f0702db;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0702dc;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0702dd;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0702de;

  public static final int tt_shrink_fullscreen = 0x7f0702df;

  public static final int tt_shrink_video = 0x7f0702e0;

  public static final int tt_skip_btn = 0x7f0702e1;

  public static final int tt_skip_btn_wrapper = 0x7f0702e2;

  /**
   * The tt_slide_up_ entries are ordered as text, not as numbers. tt_slide_up_1 is 0x2e3,
   * tt_slide_up_10 through tt_slide_up_15 are 0x2e4 to 0x2e9, and tt_slide_up_2 is only 0x2ea.
   * Code that needs frame n must read the named field. Computing 0x7f0702e3 plus n minus one is
   * right for n equal to 1, but for n equal to 2 it returns 0x7f0702e4, the value of
   * tt_slide_up_10.
   */
  public static final int tt_slide_up_1 = 0x7f0702e3;

  public static final int tt_slide_up_10 = 0x7f0702e4;

  public static final int tt_slide_up_11 = 0x7f0702e5;

  public static final int tt_slide_up_12 = 0x7f0702e6;

  public static final int tt_slide_up_13 = 0x7f0702e7;

  public static final int tt_slide_up_14 = 0x7f0702e8;

  public static final int tt_slide_up_15 = 0x7f0702e9;

  public static final int tt_slide_up_2 = 0x7f0702ea;

  public static final int tt_slide_up_3 = 0x7f0702eb;

  public static final int tt_slide_up_4 = 0x7f0702ec;

  public static final int tt_slide_up_5 = 0x7f0702ed;

  public static final int tt_slide_up_6 = 0x7f0702ee;

  public static final int tt_slide_up_7 = 0x7f0702ef;

  public static final int tt_slide_up_8 = 0x7f0702f0;

  /**
   * tt_slide_up_9 at 0x2f1 closes the fifteen slide-up values (0x2e3 to 0x2f1). It sits after
   * tt_slide_up_8 and before tt_splash_brush_bg because "sli" sorts before "spl".
   */
  public static final int tt_slide_up_9 = 0x7f0702f1;

  public static final int tt_splash_brush_bg = 0x7f0702f2;

  public static final int tt_splash_hand = 0x7f0702f3;

  public static final int tt_splash_hand2 = 0x7f0702f4;

  public static final int tt_splash_hand3 = 0x7f0702f5;

  public static final int tt_splash_mute = 0x7f0702f6;

  public static final int tt_splash_rock = 0x7f0702f7;

  public static final int tt_splash_shake_hand = 0x7f0702f8;

  public static final int tt_splash_slide_right_bg = 0x7f0702f9;

  public static final int tt_splash_slide_right_circle = 0x7f0702fa;

  /**
   * tt_splash_slide_up_10 has no entries numbered 1 to 9 beside it in this class. Its value,
   * 0x2fb, lies between tt_splash_slide_right_circle at 0x2fa and tt_splash_slide_up_arrow at
   * 0x2fc because the digit 1 sorts before the letter a.
   */
  public static final int tt_splash_slide_up_10 = 0x7f0702fb;

  public static final int tt_splash_slide_up_arrow = 0x7f0702fc;

  public static final int tt_splash_slide_up_bg = 0x7f0702fd;

  public static final int tt_splash_slide_up_circle = 0x7f0702fe;

  public static final int tt_splash_slide_up_finger = 0x7f0702ff;

  public static final int tt_splash_twist = 0x7f070300;

  public static final int tt_splash_unlock_btn_bg = 0x7f070301;

  public static final int tt_splash_unlock_icon_empty = 0x7f070302;

  public static final int tt_splash_unlock_image_arrow = 0x7f070303;

  public static final int tt_splash_unlock_image_arrow_wrapper = 0x7f070304;

  public static final int tt_splash_unlock_image_go = 0x7f070305;

  public static final int tt_splash_unmute = 0x7f070306;

  public static final int tt_star = 0x7f070307;

  public static final int tt_star_thick = 0x7f070308;

  public static final int tt_stop_movebar_textpage = 0x7f070309;

  public static final int tt_suggestion_logo = 0x7f07030a;

  public static final int tt_titlebar_close = 0x7f07030b;

  public static final int tt_titlebar_close_drawable = 0x7f07030c;

  public static final int tt_titlebar_close_for_dark = 0x7f07030d;

  public static final int tt_titlebar_close_press = 0x7f07030e;

  public static final int tt_titlebar_close_press_for_dark = 0x7f07030f;

  public static final int tt_titlebar_close_seletor = 0x7f070310;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f070311;

  /**
   * tt_mute at 0x2ad and tt_unmute at 0x312 are 0x65, or 101, indexes apart. Names that appear
   * related need not have nearby values, so no ID should be derived from another by offset.
   */
  public static final int tt_unmute = 0x7f070312;

  public static final int tt_unmute_wrapper = 0x7f070313;

  public static final int tt_up_slide = 0x7f070314;

  public static final int tt_user = 0x7f070315;

  public static final int tt_user_info = 0x7f070316;

  public static final int tt_video_black_desc_gradient = 0x7f070317;

  public static final int tt_video_close = 0x7f070318;

  public static final int tt_video_close_drawable = 0x7f070319;

  public static final int tt_video_loading_progress_bar = 0x7f07031a;

  public static final int tt_video_progress = 0x7f07031b;

  public static final int tt_video_progress_drawable = 0x7f07031c;

  public static final int tt_white_hand = 0x7f07031d;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f07031e;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f07031f;

  public static final int tt_white_righterbackicon_titlebar = 0x7f070320;

  public static final int tt_white_slide_up = 0x7f070321;

  public static final int tt_wriggle_union = 0x7f070322;

  /**
   * Last and highest constant, 0x7f070323. The class holds 328 fields in all (86 + 3 + 8 + 19 + 2
   * + 12 + 2 + 2 + 194), every value is distinct, and they ascend down the file, so mapping a
   * value back to a name finds at most one field.
   */
  public static final int tt_wriggle_union_white = 0x7f070323;

  /**
   * Private and empty, so no instance is created. Reads such as R$drawable.tt_user need no object
   * and compile to the literal value.
   */
  private R$drawable() {}
}
