/*
 * Holds 839 public static final int constants, each an Android resource ID for one drawable, in a
 * final class whose only constructor is private, so it is used purely through static field reads.
 * The values run consecutively from 2131165195 to 2131166033 with no gaps or repeats, and they
 * rise in the lexicographic order of the field names, compared character by character by code,
 * where an underscore sorts before any lowercase letter and a digit sorts before both. Every field
 * is a compile-time constant, so code compiled against this class copies the literal number
 * instead of reading the field at run time. A number only picks a drawable together with the
 * resource table packaged with the app, which maps each ID to the resource of the same name.
 */
package com.galdavik.browser;

/**
 * Carries no instance state and no methods; the fields are the whole interface. Because each one
 * is a static final int set from a constant expression, it can serve as a case label in a switch
 * statement as well as an argument to Android calls that take a drawable resource ID, such as
 * Resources.getDrawable or ImageView.setImageResource.
 */
public final class R$drawable {
  /**
   * Lowest ID in the class and the start of the abc_ group, which runs to abc_vector_test at
   * 2131165280, 86 consecutive values. Each later field equals this value plus the number of names
   * sorting before it; abc_action_bar_item_background_material sorts next, since "ab_" beats "ac"
   * on the second letter, and is 2131165195 + 1 = 2131165196.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165195;

  public static final int abc_action_bar_item_background_material = 2131165196;

  public static final int abc_btn_borderless_material = 2131165197;

  public static final int abc_btn_check_material = 2131165198;

  /**
   * Takes the value right after abc_btn_check_material (2131165198 + 1) because a name that is a
   * prefix of a longer one sorts first; the same rule puts every base name in this class just
   * ahead of its suffixed variants.
   */
  public static final int abc_btn_check_material_anim = 2131165199;

  /**
   * The _000 and _015 suffixes are compared as characters, "000" before "015", giving 2131165200
   * and 2131165201; with equal lengths that order agrees with the numeric one.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165200;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165201;

  public static final int abc_btn_colored_material = 2131165202;

  public static final int abc_btn_default_mtrl_shape = 2131165203;

  public static final int abc_btn_radio_material = 2131165204;

  public static final int abc_btn_radio_material_anim = 2131165205;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165206;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165207;

  /**
   * The zero-padded suffixes 00001 and 00012 keep lexicographic and numeric order in step, so this
   * field gets 2131165208 and the _00012 one gets 2131165209; without padding, "12" would still
   * sort after "1" but "2" would sort after "12".
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165208;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165209;

  public static final int abc_cab_background_internal_bg = 2131165210;

  public static final int abc_cab_background_top_material = 2131165211;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165212;

  public static final int abc_control_background_material = 2131165213;

  public static final int abc_dialog_material_background = 2131165214;

  public static final int abc_edit_text_material = 2131165215;

  public static final int abc_ic_ab_back_material = 2131165216;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165217;

  public static final int abc_ic_clear_material = 2131165218;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165219;

  public static final int abc_ic_go_search_api_material = 2131165220;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165221;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165222;

  public static final int abc_ic_menu_overflow_material = 2131165223;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165224;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165225;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165226;

  public static final int abc_ic_search_api_material = 2131165227;

  /**
   * The three star_black sizes take 2131165228 to 2131165230 and the star_half sizes follow at
   * 2131165231 to 2131165233, because "black_" sorts before "half_" on the first differing letter,
   * b before h, while the sizes 16dp, 36dp and 48dp order by their leading digit.
   */
  public static final int abc_ic_star_black_16dp = 2131165228;

  public static final int abc_ic_star_black_36dp = 2131165229;

  public static final int abc_ic_star_black_48dp = 2131165230;

  public static final int abc_ic_star_half_black_16dp = 2131165231;

  public static final int abc_ic_star_half_black_36dp = 2131165232;

  public static final int abc_ic_star_half_black_48dp = 2131165233;

  public static final int abc_ic_voice_search_api_material = 2131165234;

  public static final int abc_item_background_holo_dark = 2131165235;

  public static final int abc_item_background_holo_light = 2131165236;

  public static final int abc_list_divider_material = 2131165237;

  public static final int abc_list_divider_mtrl_alpha = 2131165238;

  public static final int abc_list_focused_holo = 2131165239;

  public static final int abc_list_longpressed_holo = 2131165240;

  public static final int abc_list_pressed_holo_dark = 2131165241;

  public static final int abc_list_pressed_holo_light = 2131165242;

  /**
   * Within abc_list_selector_ the order is background (2131165243, 2131165244), then disabled
   * (2131165245, 2131165246), then holo (2131165247, 2131165248), following b before d before h;
   * each pair puts dark before light.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131165243;

  public static final int abc_list_selector_background_transition_holo_light = 2131165244;

  public static final int abc_list_selector_disabled_holo_dark = 2131165245;

  public static final int abc_list_selector_disabled_holo_light = 2131165246;

  public static final int abc_list_selector_holo_dark = 2131165247;

  public static final int abc_list_selector_holo_light = 2131165248;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165249;

  public static final int abc_popup_background_mtrl_mult = 2131165250;

  public static final int abc_ratingbar_indicator_material = 2131165251;

  public static final int abc_ratingbar_material = 2131165252;

  public static final int abc_ratingbar_small_material = 2131165253;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165254;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165255;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165256;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165257;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165258;

  public static final int abc_seekbar_thumb_material = 2131165259;

  public static final int abc_seekbar_tick_mark_material = 2131165260;

  public static final int abc_seekbar_track_material = 2131165261;

  public static final int abc_spinner_mtrl_am_alpha = 2131165262;

  public static final int abc_spinner_textfield_background_material = 2131165263;

  public static final int abc_switch_thumb_material = 2131165264;

  public static final int abc_switch_track_mtrl_alpha = 2131165265;

  public static final int abc_tab_indicator_material = 2131165266;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165267;

  public static final int abc_text_cursor_material = 2131165268;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165269;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165270;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165271;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165272;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165273;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165274;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165275;

  public static final int abc_textfield_default_mtrl_alpha = 2131165276;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165277;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165278;

  public static final int abc_textfield_search_material = 2131165279;

  /**
   * Closes the abc_ group at 2131165280; the next name, ad_files, takes 2131165281 because "ad"
   * sorts after every "abc" name on the second letter.
   */
  public static final int abc_vector_test = 2131165280;

  /**
   * ad_files (2131165281) sorts before ad_files1 (2131165282) by the prefix rule, and ad_point
   * (2131165283) sorts before adblock_toast_bg_a (2131165284) because the underscore after "ad"
   * has code 0x5F, lower than the 0x62 of "b".
   */
  public static final int ad_files = 2131165281;

  public static final int ad_files1 = 2131165282;

  public static final int ad_point = 2131165283;

  public static final int adblock_toast_bg_a = 2131165284;

  /**
   * The three admob_close_button_ names take 2131165285 to 2131165287: black_circle before
   * white_circle on b before w, and white_circle before white_cross because "ci" sorts before
   * "cr".
   */
  public static final int admob_close_button_black_circle_white_cross = 2131165285;

  public static final int admob_close_button_white_circle_black_cross = 2131165286;

  public static final int admob_close_button_white_cross = 2131165287;

  public static final int ads_action_bg = 2131165288;

  public static final int ads_action_bg1 = 2131165289;

  /**
   * adx_fb_logo takes 2131165290, after the two ads_ names at 2131165288 and 2131165289, since s
   * sorts before x in the third letter.
   */
  public static final int adx_fb_logo = 2131165290;

  /**
   * Starts the al_exo_ group at 2131165291, which holds 44 values: 14 controls_ names up to
   * 2131165304, 8 notification_ names up to 2131165312 and 22 styled_controls_ names up to
   * 2131165334. It sorts before every applovin_ name because l sorts before p.
   */
  public static final int al_exo_controls_fastforward = 2131165291;

  public static final int al_exo_controls_fullscreen_enter = 2131165292;

  public static final int al_exo_controls_fullscreen_exit = 2131165293;

  public static final int al_exo_controls_next = 2131165294;

  public static final int al_exo_controls_pause = 2131165295;

  public static final int al_exo_controls_play = 2131165296;

  public static final int al_exo_controls_previous = 2131165297;

  /**
   * repeat_all (2131165298), repeat_off (2131165299) and repeat_one (2131165300) follow the
   * letters after "repeat_": a first, then "off" before "one" because f sorts before n; the
   * styled_controls_ repeat names at 2131165324 to 2131165326 keep the same order.
   */
  public static final int al_exo_controls_repeat_all = 2131165298;

  public static final int al_exo_controls_repeat_off = 2131165299;

  public static final int al_exo_controls_repeat_one = 2131165300;

  public static final int al_exo_controls_rewind = 2131165301;

  public static final int al_exo_controls_shuffle_off = 2131165302;

  public static final int al_exo_controls_shuffle_on = 2131165303;

  public static final int al_exo_controls_vr = 2131165304;

  public static final int al_exo_notification_fastforward = 2131165305;

  public static final int al_exo_notification_next = 2131165306;

  public static final int al_exo_notification_pause = 2131165307;

  public static final int al_exo_notification_play = 2131165308;

  public static final int al_exo_notification_previous = 2131165309;

  public static final int al_exo_notification_rewind = 2131165310;

  public static final int al_exo_notification_small_icon = 2131165311;

  public static final int al_exo_notification_stop = 2131165312;

  public static final int al_exo_styled_controls_audiotrack = 2131165313;

  public static final int al_exo_styled_controls_check = 2131165314;

  public static final int al_exo_styled_controls_fastforward = 2131165315;

  public static final int al_exo_styled_controls_fullscreen_enter = 2131165316;

  public static final int al_exo_styled_controls_fullscreen_exit = 2131165317;

  public static final int al_exo_styled_controls_next = 2131165318;

  public static final int al_exo_styled_controls_overflow_hide = 2131165319;

  public static final int al_exo_styled_controls_overflow_show = 2131165320;

  public static final int al_exo_styled_controls_pause = 2131165321;

  public static final int al_exo_styled_controls_play = 2131165322;

  public static final int al_exo_styled_controls_previous = 2131165323;

  public static final int al_exo_styled_controls_repeat_all = 2131165324;

  public static final int al_exo_styled_controls_repeat_off = 2131165325;

  public static final int al_exo_styled_controls_repeat_one = 2131165326;

  public static final int al_exo_styled_controls_rewind = 2131165327;

  public static final int al_exo_styled_controls_settings = 2131165328;

  public static final int al_exo_styled_controls_shuffle_off = 2131165329;

  public static final int al_exo_styled_controls_shuffle_on = 2131165330;

  public static final int al_exo_styled_controls_speed = 2131165331;

  public static final int al_exo_styled_controls_subtitle_off = 2131165332;

  public static final int al_exo_styled_controls_subtitle_on = 2131165333;

  public static final int al_exo_styled_controls_vr = 2131165334;

  /**
   * Opens the applovin_ group at 2131165335; it spans 84 values through
   * applovin_rounded_text_view_border at 2131165418, and "creative" puts this name first because c
   * sorts before e, i, m and r.
   */
  public static final int applovin_creative_debugger_report_ad_rounded_button = 2131165335;

  /**
   * The applovin_exo_ names run from 2131165336 to 2131165370; all applovin_exo_ic_ names
   * (2131165337 to 2131165353) precede all applovin_exo_icon_ names (2131165354 to 2131165369)
   * because after "ic" an underscore sorts before o.
   */
  public static final int applovin_exo_edit_mode_logo = 2131165336;

  public static final int applovin_exo_ic_audiotrack = 2131165337;

  public static final int applovin_exo_ic_check = 2131165338;

  public static final int applovin_exo_ic_chevron_left = 2131165339;

  public static final int applovin_exo_ic_chevron_right = 2131165340;

  public static final int applovin_exo_ic_default_album_image = 2131165341;

  public static final int applovin_exo_ic_forward = 2131165342;

  public static final int applovin_exo_ic_fullscreen_enter = 2131165343;

  public static final int applovin_exo_ic_fullscreen_exit = 2131165344;

  public static final int applovin_exo_ic_pause_circle_filled = 2131165345;

  public static final int applovin_exo_ic_play_circle_filled = 2131165346;

  public static final int applovin_exo_ic_rewind = 2131165347;

  public static final int applovin_exo_ic_settings = 2131165348;

  public static final int applovin_exo_ic_skip_next = 2131165349;

  public static final int applovin_exo_ic_skip_previous = 2131165350;

  public static final int applovin_exo_ic_speed = 2131165351;

  public static final int applovin_exo_ic_subtitle_off = 2131165352;

  public static final int applovin_exo_ic_subtitle_on = 2131165353;

  public static final int applovin_exo_icon_circular_play = 2131165354;

  public static final int applovin_exo_icon_fastforward = 2131165355;

  public static final int applovin_exo_icon_fullscreen_enter = 2131165356;

  public static final int applovin_exo_icon_fullscreen_exit = 2131165357;

  public static final int applovin_exo_icon_next = 2131165358;

  public static final int applovin_exo_icon_pause = 2131165359;

  public static final int applovin_exo_icon_play = 2131165360;

  public static final int applovin_exo_icon_previous = 2131165361;

  public static final int applovin_exo_icon_repeat_all = 2131165362;

  public static final int applovin_exo_icon_repeat_off = 2131165363;

  public static final int applovin_exo_icon_repeat_one = 2131165364;

  public static final int applovin_exo_icon_rewind = 2131165365;

  public static final int applovin_exo_icon_shuffle_off = 2131165366;

  public static final int applovin_exo_icon_shuffle_on = 2131165367;

  public static final int applovin_exo_icon_stop = 2131165368;

  public static final int applovin_exo_icon_vr = 2131165369;

  public static final int applovin_exo_rounded_rectangle = 2131165370;

  public static final int applovin_ic_baseline_add_circle_outline = 2131165371;

  public static final int applovin_ic_check_mark_bordered = 2131165372;

  public static final int applovin_ic_check_mark_borderless = 2131165373;

  public static final int applovin_ic_disclosure_arrow = 2131165374;

  /**
   * The applovin_ic_mediation_ names take 28 consecutive values, 2131165375 to 2131165402, ordered
   * only by the text after the prefix; placeholder lands at 2131165395 between pangle and pubmatic
   * because "pa" sorts before "pl", which sorts before "pu".
   */
  public static final int applovin_ic_mediation_admob = 2131165375;

  public static final int applovin_ic_mediation_amazon_marketplace = 2131165376;

  public static final int applovin_ic_mediation_applovin = 2131165377;

  public static final int applovin_ic_mediation_bidmachine = 2131165378;

  public static final int applovin_ic_mediation_bigo = 2131165379;

  public static final int applovin_ic_mediation_chartboost = 2131165380;

  public static final int applovin_ic_mediation_facebook = 2131165381;

  public static final int applovin_ic_mediation_fyber = 2131165382;

  public static final int applovin_ic_mediation_google_ad_manager = 2131165383;

  public static final int applovin_ic_mediation_hyprmx = 2131165384;

  public static final int applovin_ic_mediation_inmobi = 2131165385;

  public static final int applovin_ic_mediation_ironsource = 2131165386;

  public static final int applovin_ic_mediation_line = 2131165387;

  public static final int applovin_ic_mediation_maio = 2131165388;

  public static final int applovin_ic_mediation_mintegral = 2131165389;

  public static final int applovin_ic_mediation_mobilefuse = 2131165390;

  public static final int applovin_ic_mediation_moloco = 2131165391;

  public static final int applovin_ic_mediation_mytarget = 2131165392;

  public static final int applovin_ic_mediation_ogury_presage = 2131165393;

  public static final int applovin_ic_mediation_pangle = 2131165394;

  public static final int applovin_ic_mediation_placeholder = 2131165395;

  public static final int applovin_ic_mediation_pubmatic = 2131165396;

  public static final int applovin_ic_mediation_smaato = 2131165397;

  public static final int applovin_ic_mediation_tiktok = 2131165398;

  public static final int applovin_ic_mediation_unity = 2131165399;

  public static final int applovin_ic_mediation_verve = 2131165400;

  public static final int applovin_ic_mediation_vungle = 2131165401;

  public static final int applovin_ic_mediation_yandex = 2131165402;

  /**
   * Follows the mediation names at 2131165403 because "mu" sorts after "me";
   * applovin_ic_unmute_to_mute, which shares the same words in other order, sorts much later at
   * 2131165409 because u comes after every letter between.
   */
  public static final int applovin_ic_mute_to_unmute = 2131165403;

  public static final int applovin_ic_pause_icon = 2131165404;

  public static final int applovin_ic_play_icon = 2131165405;

  public static final int applovin_ic_privacy_icon = 2131165406;

  public static final int applovin_ic_privacy_icon_layered_list = 2131165407;

  public static final int applovin_ic_replay_icon = 2131165408;

  public static final int applovin_ic_unmute_to_mute = 2131165409;

  public static final int applovin_ic_warning = 2131165410;

  public static final int applovin_ic_warning_outline = 2131165411;

  public static final int applovin_ic_white_small = 2131165412;

  public static final int applovin_ic_x_mark = 2131165413;

  /**
   * The two mediation_debugger_switch_ names take 2131165414 for thumb and 2131165415 for track,
   * ordered by th before tr.
   */
  public static final int applovin_mediation_debugger_switch_thumb = 2131165414;

  public static final int applovin_mediation_debugger_switch_track = 2131165415;

  public static final int applovin_rounded_black_background = 2131165416;

  public static final int applovin_rounded_button = 2131165417;

  public static final int applovin_rounded_text_view_border = 2131165418;

  /**
   * First name not starting with a, at 2131165419; 2131165419 − 2131165195 = 224 values sit below
   * it, one per a-name above. If a drawable sorting before back_icon is added while the numbering
   * keeps this pattern, back_icon moves to 2131165420, and classes compiled against the old
   * literal keep using 2131165419.
   */
  public static final int back_icon = 2131165419;

  public static final int base_btn_selector_a = 2131165420;

  /**
   * The field name has to stay character for character the same as the drawable's resource name,
   * since the resource table links the ID and the name; editing the name here alone leaves the
   * resource under its old name.
   */
  public static final int base_edit_custor_a = 2131165421;

  public static final int base_item_selector_a = 2131165422;

  public static final int bg_frame = 2131165423;

  public static final int bookmark_delete_disable_icon_s = 2131165424;

  public static final int bookmark_delete_icon_s = 2131165425;

  public static final int bookmark_folder_icon_s = 2131165426;

  public static final int bookmark_move_icon_s = 2131165427;

  /**
   * Its value 2131165428 is followed in number by btn_checkbox_checked_mtrl at 2131165429, two
   * lines down; the field between them carries a value from much later in the sequence.
   */
  public static final int bookmark_pop_text_color_a = 2131165428;

  /**
   * Declared among the b names but holds 2131165538, which fits its sorted slot between
   * googleg_disabled_color_18 (2131165537) and gopre_icon_f (2131165539). Java gives constant
   * fields no meaning by declaration order, and lookups go by value, so where this line sits
   * changes nothing.
   */
  public static final int googleg_standard_color_18 = 2131165538;

  /**
   * The btn_ names take 2131165429 to 2131165437: the four checkbox names, then the four radio
   * names, then btn_toolbar_delete, following c before r before t.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165429;

  /**
   * Sorts after btn_checkbox_checked_mtrl (2131165429) because, after the shared
   * "btn_checkbox_checked_", m sorts before t; the unchecked pair follows at 2131165431 and
   * 2131165432 on the same rule.
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165430;

  public static final int btn_checkbox_unchecked_mtrl = 2131165431;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165432;

  public static final int btn_radio_off_mtrl = 2131165433;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165434;

  public static final int btn_radio_on_mtrl = 2131165435;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165436;

  public static final int btn_toolbar_delete = 2131165437;

  public static final int clear_anim_bg_s = 2131165438;

  public static final int clear_finish_s = 2131165439;

  public static final int clear_input_black_s = 2131165440;

  public static final int cling_gallery_landscape_s = 2131165441;

  public static final int cling_gallery_portrait_s = 2131165442;

  public static final int close_icon = 2131165443;

  public static final int close_white_icon_s = 2131165444;

  /**
   * Starts the common_ group at 2131165445; it holds 33 values through common_title_close at
   * 2131165477, ordered by what follows "common_", so ad_block_disable sorts before ad_block_icon
   * because d precedes i.
   */
  public static final int common_ad_block_disable = 2131165445;

  public static final int common_ad_block_icon = 2131165446;

  public static final int common_button_bg = 2131165447;

  public static final int common_button_save = 2131165448;

  public static final int common_button_share = 2131165449;

  public static final int common_checkbox_selector = 2131165450;

  public static final int common_click_bg = 2131165451;

  public static final int common_de_selectall = 2131165452;

  public static final int common_delete = 2131165453;

  public static final int common_delete_drak = 2131165454;

  public static final int common_full_open_on_phone = 2131165455;

  /**
   * The 18 common_google_signin_btn_ names fill 2131165456 to 2131165473: all nine icon_ names
   * first, then the nine text_ names. Within each half, dark comes before dark_focused by the
   * prefix rule, and dark_normal before dark_normal_background by the same rule.
   */
  public static final int common_google_signin_btn_icon_dark = 2131165456;

  public static final int common_google_signin_btn_icon_dark_focused = 2131165457;

  public static final int common_google_signin_btn_icon_dark_normal = 2131165458;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165459;

  public static final int common_google_signin_btn_icon_disabled = 2131165460;

  public static final int common_google_signin_btn_icon_light = 2131165461;

  public static final int common_google_signin_btn_icon_light_focused = 2131165462;

  public static final int common_google_signin_btn_icon_light_normal = 2131165463;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131165464;

  public static final int common_google_signin_btn_text_dark = 2131165465;

  public static final int common_google_signin_btn_text_dark_focused = 2131165466;

  public static final int common_google_signin_btn_text_dark_normal = 2131165467;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131165468;

  public static final int common_google_signin_btn_text_disabled = 2131165469;

  public static final int common_google_signin_btn_text_light = 2131165470;

  public static final int common_google_signin_btn_text_light_focused = 2131165471;

  public static final int common_google_signin_btn_text_light_normal = 2131165472;

  public static final int common_google_signin_btn_text_light_normal_background = 2131165473;

  public static final int common_popmenu_background = 2131165474;

  public static final int common_round_bg = 2131165475;

  public static final int common_selectall = 2131165476;

  public static final int common_title_close = 2131165477;

  /**
   * default_record_album takes 2131165478, right after the last common_ name, because "d" follows
   * "c" on the first letter.
   */
  public static final int default_record_album = 2131165478;

  /**
   * dialog_5_star_1_b through dialog_5_star_5_b take 2131165479 to 2131165482, before
   * dialog_close_icon_b at 2131165483, because the digit 5 (code 0x35) sorts before any lowercase
   * letter.
   */
  public static final int dialog_5_star_1_b = 2131165479;

  public static final int dialog_5_star_3_b = 2131165480;

  public static final int dialog_5_star_4_b = 2131165481;

  public static final int dialog_5_star_5_b = 2131165482;

  public static final int dialog_close_icon_b = 2131165483;

  public static final int dialog_guide_5_star_light_c = 2131165484;

  public static final int dialog_guide_5_star_orange_c = 2131165485;

  public static final int dialog_guide_5_star_white_c = 2131165486;

  public static final int dialog_guide_quick_search_c = 2131165487;

  public static final int dialog_item_select_icon_c = 2131165488;

  /**
   * dkplayer_ names take 2131165489 and 2131165490, after every dialog_ name because k sorts after
   * i in the second letter.
   */
  public static final int dkplayer_ic_action_autorenew = 2131165489;

  public static final int dkplayer_shape_status_view_btn = 2131165490;

  /**
   * Opens the download_ group at 2131165491; 30 values run through download_zip_icon at
   * 2131165520, with download_apk_icon before download_avi_icon because p sorts before v.
   */
  public static final int download_apk_icon = 2131165491;

  public static final int download_avi_icon = 2131165492;

  /**
   * The eight download_file_ names take 2131165493 to 2131165500; apk precedes archive_d because p
   * sorts before r, and the rest follow their first letters f, h, i, m, o and v.
   */
  public static final int download_file_apk = 2131165493;

  public static final int download_file_archive_d = 2131165494;

  public static final int download_file_file_d = 2131165495;

  public static final int download_file_html_d = 2131165496;

  public static final int download_file_image_d = 2131165497;

  public static final int download_file_music_d = 2131165498;

  public static final int download_file_other_d = 2131165499;

  public static final int download_file_video_d = 2131165500;

  /**
   * Follows download_file_video_d directly at 2131165501 because "icon" sorts after "file" on i
   * versus f.
   */
  public static final int download_icon = 2131165501;

  public static final int download_image_icon_d = 2131165502;

  public static final int download_list_checkbox_bg_b = 2131165503;

  public static final int download_list_checkbox_large_bg_b = 2131165504;

  public static final int download_list_progress_b = 2131165505;

  public static final int download_mp3_icon = 2131165506;

  /**
   * download_pause (2131165507) precedes download_pause_icon (2131165508) by the prefix rule, and
   * both precede download_pdf_icon (2131165509) because "pa" sorts before "pd".
   */
  public static final int download_pause = 2131165507;

  public static final int download_pause_icon = 2131165508;

  public static final int download_pdf_icon = 2131165509;

  public static final int download_processing = 2131165510;

  public static final int download_progress_drawable = 2131165511;

  public static final int download_reload_icon = 2131165512;

  public static final int download_start_icon = 2131165513;

  public static final int download_storage_less_progress_bg_b = 2131165514;

  public static final int download_storage_progress_bg_b = 2131165515;

  public static final int download_txt_icon = 2131165516;

  public static final int download_unknow_icon = 2131165517;

  public static final int download_video_icon = 2131165518;

  public static final int download_word_icon = 2131165519;

  public static final int download_zip_icon = 2131165520;

  /**
   * The three drawable_ names take 2131165521 to 2131165523; corner_b precedes corner_white
   * because b sorts before w, and both precede empty_shortcut_corner on c before e.
   */
  public static final int drawable_corner_b = 2131165521;

  public static final int drawable_corner_white = 2131165522;

  public static final int drawable_empty_shortcut_corner = 2131165523;

  public static final int edit_bookmark_cursor_color = 2131165524;

  /**
   * empty takes 2131165525 and empty_icon 2131165526 by the prefix rule; the value here is a
   * normal drawable ID like the others, not zero.
   */
  public static final int empty = 2131165525;

  public static final int empty_icon = 2131165526;

  public static final int fast_search_btn = 2131165527;

  public static final int fast_search_icon_f = 2131165528;

  public static final int file_path_cion_f = 2131165529;

  public static final int findinpage_down = 2131165530;

  public static final int findinpage_up = 2131165531;

  public static final int fullscreen_bar_touch_icon_f = 2131165532;

  public static final int fullscreen_bar_touch_icon_light_f = 2131165533;

  public static final int geturl_icon_f = 2131165534;

  /**
   * gnt_rounded_corners_shape takes 2131165535, followed by goback_icon_f at 2131165536, since
   * "gn" sorts before "go", and "gob" before "goo".
   */
  public static final int gnt_rounded_corners_shape = 2131165535;

  public static final int goback_icon_f = 2131165536;

  /**
   * Holds 2131165537; the next value, 2131165538, belongs to googleg_standard_color_18, declared
   * near the b names, because "googleg_d" sorts before "googleg_s".
   */
  public static final int googleg_disabled_color_18 = 2131165537;

  /**
   * Takes 2131165539 after both googleg_ names, since "gop" sorts after "goo" on p versus o.
   */
  public static final int gopre_icon_f = 2131165539;

  /**
   * The home_ names fill 2131165540 to 2131165549, ten values, ending with
   * home_youtube_item_divider_c.
   */
  public static final int home_button_bg_c = 2131165540;

  public static final int home_dial_game_play_bg_c = 2131165541;

  public static final int home_dial_guide_entrance_bg_c = 2131165542;

  public static final int home_guide_entrance_icon_a_f = 2131165543;

  public static final int home_hold_icon_a = 2131165544;

  public static final int home_input_bg_c = 2131165545;

  public static final int home_input_qr_a = 2131165546;

  public static final int home_news_refresh_a = 2131165547;

  public static final int home_star_a = 2131165548;

  public static final int home_youtube_item_divider_c = 2131165549;

  /**
   * The ic_ names take 39 values, 2131165550 to 2131165588, and every one sorts before icon_back
   * at 2131165589, because after "ic" an underscore sorts before o.
   */
  public static final int ic_ad_bg = 2131165550;

  public static final int ic_admedia_close = 2131165551;

  public static final int ic_adx_dialog_close = 2131165552;

  public static final int ic_adx_medal = 2131165553;

  public static final int ic_audio_play_d = 2131165554;

  public static final int ic_clipboard_item = 2131165555;

  public static final int ic_close = 2131165556;

  public static final int ic_close_black_d = 2131165557;

  public static final int ic_close_white_d = 2131165558;

  public static final int ic_download_d = 2131165559;

  public static final int ic_download_video = 2131165560;

  public static final int ic_launcher_foreground = 2131165561;

  public static final int ic_list_item_arrow_d = 2131165562;

  public static final int ic_more = 2131165563;

  public static final int ic_music_launcher = 2131165564;

  public static final int ic_notification_app_logo = 2131165565;

  public static final int ic_notifycation_pause = 2131165566;

  public static final int ic_pause = 2131165567;

  /**
   * ic_pause (2131165567) precedes ic_play (2131165568) because a sorts before l; ic_play precedes
   * ic_play_last (2131165569) by the prefix rule, and last precedes next on l before n.
   */
  public static final int ic_play = 2131165568;

  public static final int ic_play_last = 2131165569;

  public static final int ic_play_next = 2131165570;

  /**
   * ic_refresh (2131165571) comes first by the prefix rule, then its black_d, icon_d and white_d
   * variants at 2131165572 to 2131165574, ordered b, i, w.
   */
  public static final int ic_refresh = 2131165571;

  public static final int ic_refresh_black_d = 2131165572;

  public static final int ic_refresh_icon_d = 2131165573;

  public static final int ic_refresh_white_d = 2131165574;

  public static final int ic_search = 2131165575;

  public static final int ic_splash_icon = 2131165576;

  public static final int ic_stat_file_browser = 2131165577;

  public static final int ic_tab_incognito = 2131165578;

  public static final int ic_tab_incognito_d = 2131165579;

  public static final int ic_thumb = 2131165580;

  public static final int ic_video_lock = 2131165581;

  public static final int ic_video_pause = 2131165582;

  public static final int ic_video_play = 2131165583;

  public static final int ic_video_rotate = 2131165584;

  public static final int ic_video_unlock = 2131165585;

  public static final int ic_visited = 2131165586;

  public static final int ic_warning_icon = 2131165587;

  public static final int ic_website_default = 2131165588;

  /**
   * icon_back (2131165589) precedes icon_back_right (2131165590) by the prefix rule; the icon_
   * names end at icon_set_default_guide_dialog_close, 2131165594.
   */
  public static final int icon_back = 2131165589;

  public static final int icon_back_right = 2131165590;

  public static final int icon_download_complete = 2131165591;

  public static final int icon_google = 2131165592;

  public static final int icon_notification_quick_search = 2131165593;

  public static final int icon_set_default_guide_dialog_close = 2131165594;

  public static final int image_viewer = 2131165595;

  public static final int input_copy_icon_a = 2131165596;

  public static final int input_paste_icon_a = 2131165597;

  public static final int input_suggest_allow_a = 2131165598;

  /**
   * The kb_checkbox_ names run off_fg (2131165599), off_fg_normal (2131165600), on_fg
   * (2131165601), on_fg_normal (2131165602): "off" sorts before "on" because f precedes n.
   */
  public static final int kb_checkbox_off_fg = 2131165599;

  public static final int kb_checkbox_off_fg_normal = 2131165600;

  public static final int kb_checkbox_on_fg = 2131165601;

  public static final int kb_checkbox_on_fg_normal = 2131165602;

  public static final int line = 2131165603;

  public static final int list_item_allow = 2131165604;

  /**
   * Opens the m_menu_ group at 2131165605; it holds 45 values through m_menu_translate_enable at
   * 2131165649, and every name in it sorts before any menu_ name because the underscore in "m_"
   * precedes e.
   */
  public static final int m_menu_ad_block = 2131165605;

  /**
   * The base, _disable and _enable names of one item take three values in a row, here 2131165606
   * to 2131165608: the base first by the prefix rule, then d before e. find_in_page (2131165616 to
   * 2131165618), save_page (2131165642 to 2131165644) and translate (2131165647 to 2131165649)
   * follow the same pattern.
   */
  public static final int m_menu_add_bookmark = 2131165606;

  public static final int m_menu_add_bookmark_disable = 2131165607;

  public static final int m_menu_add_bookmark_enable = 2131165608;

  public static final int m_menu_back_icon_grey = 2131165609;

  public static final int m_menu_bg = 2131165610;

  /**
   * bright (2131165611), bright_off (2131165612) and bright_on (2131165613) follow the prefix rule
   * and then "off" before "on"; full_screen, incognito, night_mode, no_image and privacy_space
   * repeat that three-step pattern.
   */
  public static final int m_menu_bright = 2131165611;

  public static final int m_menu_bright_off = 2131165612;

  public static final int m_menu_bright_on = 2131165613;

  public static final int m_menu_close = 2131165614;

  public static final int m_menu_exit = 2131165615;

  public static final int m_menu_find_in_page = 2131165616;

  public static final int m_menu_find_in_page_disable = 2131165617;

  public static final int m_menu_find_in_page_enable = 2131165618;

  public static final int m_menu_full_screen = 2131165619;

  public static final int m_menu_full_screen_off = 2131165620;

  public static final int m_menu_full_screen_on = 2131165621;

  public static final int m_menu_incognito = 2131165622;

  public static final int m_menu_incognito_off = 2131165623;

  public static final int m_menu_incognito_on = 2131165624;

  public static final int m_menu_left = 2131165625;

  public static final int m_menu_menu = 2131165626;

  public static final int m_menu_menu_white = 2131165627;

  public static final int m_menu_night_mode = 2131165628;

  public static final int m_menu_night_mode_off = 2131165629;

  public static final int m_menu_night_mode_on = 2131165630;

  public static final int m_menu_no_image = 2131165631;

  public static final int m_menu_no_image_off = 2131165632;

  public static final int m_menu_no_image_on = 2131165633;

  public static final int m_menu_privacy_space = 2131165634;

  public static final int m_menu_privacy_space_off = 2131165635;

  public static final int m_menu_privacy_space_on = 2131165636;

  public static final int m_menu_qr = 2131165637;

  public static final int m_menu_refresh = 2131165638;

  public static final int m_menu_right = 2131165639;

  public static final int m_menu_right_enable_a = 2131165640;

  public static final int m_menu_right_enable_white = 2131165641;

  public static final int m_menu_save_page = 2131165642;

  public static final int m_menu_save_page_disable = 2131165643;

  public static final int m_menu_save_page_enable = 2131165644;

  public static final int m_menu_setting = 2131165645;

  public static final int m_menu_share = 2131165646;

  public static final int m_menu_translate = 2131165647;

  public static final int m_menu_translate_disable = 2131165648;

  public static final int m_menu_translate_enable = 2131165649;

  /**
   * Comes right after m_menu_translate_enable at 2131165650 because after "m_menu" an underscore
   * sorts before b.
   */
  public static final int m_menubar_item_bg = 2131165650;

  /**
   * First menu_ name at 2131165651; the menu_ names end with menu_video_b at 2131165661, and the
   * menubar_ names follow at 2131165662 to 2131165666 because after "menu" an underscore precedes
   * b.
   */
  public static final int menu_bar_tab_incognito_a = 2131165651;

  public static final int menu_bookmarks_b = 2131165652;

  public static final int menu_clear_complete = 2131165653;

  public static final int menu_download_b = 2131165654;

  public static final int menu_history_b = 2131165655;

  public static final int menu_refresh_icon_disable = 2131165656;

  public static final int menu_refresh_icon_enable = 2131165657;

  public static final int menu_share_disable = 2131165658;

  public static final int menu_share_enable = 2131165659;

  public static final int menu_tools_b = 2131165660;

  public static final int menu_video_b = 2131165661;

  public static final int menubar_back = 2131165662;

  public static final int menubar_count = 2131165663;

  public static final int menubar_forward = 2131165664;

  public static final int menubar_home = 2131165665;

  public static final int menubar_toggle = 2131165666;

  public static final int most_visit_clear_icon = 2131165667;

  public static final int most_visit_empty_icon_s = 2131165668;

  public static final int music_view_album_bg = 2131165669;

  public static final int new_home_button_bg = 2131165670;

  public static final int new_home_ic_add = 2131165671;

  public static final int new_home_ic_add_finished = 2131165672;

  public static final int new_home_speed_dial_setting = 2131165673;

  public static final int new_home_temp = 2131165674;

  public static final int new_short_cut_add = 2131165675;

  public static final int night_mode_anim_bg_day = 2131165676;

  public static final int night_mode_anim_bg_night = 2131165677;

  public static final int night_mode_anim_day = 2131165678;

  public static final int night_mode_anim_night = 2131165679;

  public static final int night_mode_moon = 2131165680;

  public static final int night_mode_sun = 2131165681;

  /**
   * The notification_ names fill 2131165682 to 2131165694's predecessor, 13 values through
   * notification_tile_bg at 2131165693, all before notify_ because "notifi" sorts before "notify"
   * on i versus y.
   */
  public static final int notification_action_background = 2131165682;

  public static final int notification_bg = 2131165683;

  public static final int notification_bg_low = 2131165684;

  public static final int notification_bg_low_normal = 2131165685;

  public static final int notification_bg_low_pressed = 2131165686;

  public static final int notification_bg_normal = 2131165687;

  public static final int notification_bg_normal_pressed = 2131165688;

  public static final int notification_icon_background = 2131165689;

  public static final int notification_play = 2131165690;

  public static final int notification_template_icon_bg = 2131165691;

  public static final int notification_template_icon_low_bg = 2131165692;

  public static final int notification_tile_bg = 2131165693;

  public static final int notify_panel_notification_icon_bg = 2131165694;

  /**
   * Takes 2131165695 after notify_panel_notification_icon_bg (2131165694), because after "notify"
   * an underscore sorts before c.
   */
  public static final int notifycation_icon = 2131165695;

  public static final int offline_dialog_background = 2131165696;

  public static final int offline_dialog_default_icon_42dp = 2131165697;

  public static final int privacy_create_icon = 2131165698;

  public static final int privacy_space_icon = 2131165699;

  public static final int progress_float_highlight = 2131165700;

  public static final int progressbar_layer = 2131165701;

  public static final int pull_circle_default = 2131165702;

  public static final int pull_circle_end = 2131165703;

  public static final int quick_search_label = 2131165704;

  public static final int red_point = 2131165705;

  public static final int ripple_settings_item = 2131165706;

  public static final int scan_mask = 2131165707;

  public static final int scrollbar_vertical_track = 2131165708;

  public static final int search_engine_icon_bg_a = 2131165709;

  public static final int search_history_web_icon_a = 2131165710;

  /**
   * search_icon (2131165711) and search_suggestion_key_icon_a (2131165712) precede searchbarshadow
   * (2131165713) because after "search" an underscore sorts before b.
   */
  public static final int search_icon = 2131165711;

  public static final int search_suggestion_key_icon_a = 2131165712;

  public static final int searchbarshadow = 2131165713;

  public static final int select_empty_icon_a = 2131165714;

  public static final int select_empty_icon_large = 2131165715;

  /**
   * select_icon (2131165716) precedes select_icon_large (2131165717) by the prefix rule, and every
   * select_ name precedes selector_remote_views_action_background (2131165718) because an
   * underscore sorts before o.
   */
  public static final int select_icon = 2131165716;

  public static final int select_icon_large = 2131165717;

  public static final int selector_remote_views_action_background = 2131165718;

  /**
   * The seven set_default_ names take 2131165719 to 2131165725, all before setting_ at 2131165726,
   * because after "set" an underscore precedes t.
   */
  public static final int set_default_browser_hand = 2131165719;

  public static final int set_default_browser_header_bg_g = 2131165720;

  public static final int set_default_btn_bg = 2131165721;

  public static final int set_default_dialog_adblock_icon_g = 2131165722;

  public static final int set_default_dialog_rocket_icon_g = 2131165723;

  public static final int set_default_dialog_safe_icon_g = 2131165724;

  public static final int set_default_tips = 2131165725;

  public static final int setting_checkbox_off_b = 2131165726;

  public static final int setting_checkbox_on_b = 2131165727;

  public static final int setting_checkbox_selector = 2131165728;

  public static final int setting_item_bg = 2131165729;

  public static final int setting_radiobutton_on_b = 2131165730;

  /**
   * The settings_ names fill 2131165731 to 2131165738 after the five setting_ names, since after
   * "setting" an underscore precedes s.
   */
  public static final int settings_ad = 2131165731;

  public static final int settings_ad_block_bg_b = 2131165732;

  public static final int settings_ad_btn = 2131165733;

  public static final int settings_back_dark_arrow = 2131165734;

  public static final int settings_back_icon = 2131165735;

  public static final int settings_back_white_arrow = 2131165736;

  public static final int settings_clear_ads_bg = 2131165737;

  public static final int settings_ok_icon_b = 2131165738;

  public static final int shadow_bottom = 2131165739;

  public static final int shadow_left = 2131165740;

  public static final int shadow_right = 2131165741;

  /**
   * The shape_ names take 17 values, 2131165742 to 2131165758; shapre_video_overlay_system follows
   * at 2131165759 because after "shap" the underscore in "shape_" is compared with the e of
   * "shapre", not with r: "shape_" against "shapr" differs on e versus r.
   */
  public static final int shape_ad_action_ripple = 2131165742;

  public static final int shape_ad_bg = 2131165743;

  public static final int shape_ad_bg_1 = 2131165744;

  public static final int shape_ad_count_ripple = 2131165745;

  public static final int shape_dialog_logo = 2131165746;

  public static final int shape_dialog_web_header = 2131165747;

  public static final int shape_fast_search_icon_bg_d = 2131165748;

  public static final int shape_feedback_edit_bg_d = 2131165749;

  public static final int shape_grey_button_d = 2131165750;

  public static final int shape_orange_button_d = 2131165751;

  public static final int shape_orange_dark_button_d = 2131165752;

  public static final int shape_progres_bar_bg_d = 2131165753;

  public static final int shape_quick_search_text_bg_d = 2131165754;

  public static final int shape_set_browser_always_bg_d = 2131165755;

  public static final int shape_set_browser_tips_bg_d = 2131165756;

  public static final int shape_tab_grid_item_default_d = 2131165757;

  public static final int shape_tab_grid_item_select_d = 2131165758;

  public static final int shapre_video_overlay_system = 2131165759;

  /**
   * Each shortcut_ base name is followed by its _icon_g variant: bookmark 2131165760 and
   * 2131165761, history 2131165762 and 2131165763, search 2131165764 and 2131165765.
   */
  public static final int shortcut_bookmark = 2131165760;

  public static final int shortcut_bookmark_icon_g = 2131165761;

  public static final int shortcut_history = 2131165762;

  public static final int shortcut_history_icon_g = 2131165763;

  public static final int shortcut_search = 2131165764;

  public static final int shortcut_search_icon_g = 2131165765;

  public static final int skin_close = 2131165766;

  /**
   * The tab_ group holds 23 values, 2131165767 to 2131165789, with add, back, bottom_bar, del,
   * grid and list names in that order of their first differing letters.
   */
  public static final int tab_add_icon = 2131165767;

  public static final int tab_add_incognito_icon = 2131165768;

  public static final int tab_back_icon = 2131165769;

  public static final int tab_bottom_bar_item_bg = 2131165770;

  public static final int tab_del_icon = 2131165771;

  /**
   * tab_grid_form_d (2131165772) precedes tab_grid_form_default_e (2131165773) because "d" is a
   * prefix of "default"; incognito_default_e (2131165774) precedes incognito_e (2131165775) on d
   * before e.
   */
  public static final int tab_grid_form_d = 2131165772;

  public static final int tab_grid_form_default_e = 2131165773;

  public static final int tab_grid_form_incognito_default_e = 2131165774;

  public static final int tab_grid_form_incognito_e = 2131165775;

  public static final int tab_grid_form_incognito_selector = 2131165776;

  public static final int tab_grid_form_select_g = 2131165777;

  public static final int tab_grid_form_selector_e = 2131165778;

  public static final int tab_grid_item_default_close = 2131165779;

  public static final int tab_grid_item_select_close = 2131165780;

  public static final int tab_list_add_icon = 2131165781;

  public static final int tab_list_form_d = 2131165782;

  public static final int tab_list_form_default_f = 2131165783;

  public static final int tab_list_form_incognito_default_f = 2131165784;

  public static final int tab_list_form_incognito_f = 2131165785;

  public static final int tab_list_form_incognito_selector_f = 2131165786;

  public static final int tab_list_form_select_g = 2131165787;

  public static final int tab_list_form_selector_f = 2131165788;

  public static final int tab_list_item_bg_f = 2131165789;

  public static final int toast_adblock_icon_g = 2131165790;

  public static final int toast_bg = 2131165791;

  public static final int tooltip_frame_dark = 2131165792;

  public static final int tooltip_frame_light = 2131165793;

  /**
   * Opens the tt_ group at 2131165794, the largest here with 194 values through
   * tt_wriggle_union_white at 2131165987; tt_ad_arrow_backward precedes its _wrapper variant at
   * 2131165795 by the prefix rule.
   */
  public static final int tt_ad_arrow_backward = 2131165794;

  public static final int tt_ad_arrow_backward_wrapper = 2131165795;

  public static final int tt_ad_arrow_forward = 2131165796;

  public static final int tt_ad_arrow_forward_wrapper = 2131165797;

  public static final int tt_ad_bg_header_gradient = 2131165798;

  /**
   * The two closed_background sizes are ordered as characters: "300_250" (2131165799) before
   * "320_50" (2131165800) because 0 sorts before 2 in the second digit.
   */
  public static final int tt_ad_closed_background_300_250 = 2131165799;

  public static final int tt_ad_closed_background_320_50 = 2131165800;

  public static final int tt_ad_closed_logo_red = 2131165801;

  public static final int tt_ad_cover_btn_begin_bg = 2131165802;

  public static final int tt_ad_download_progress_bar_horizontal = 2131165803;

  public static final int tt_ad_feedback = 2131165804;

  public static final int tt_ad_landing_loading_three_left = 2131165805;

  public static final int tt_ad_landing_loading_three_mid = 2131165806;

  public static final int tt_ad_landing_loading_three_right = 2131165807;

  public static final int tt_ad_link = 2131165808;

  public static final int tt_ad_loading_rect = 2131165809;

  public static final int tt_ad_loading_three_left = 2131165810;

  public static final int tt_ad_loading_three_mid = 2131165811;

  public static final int tt_ad_loading_three_right = 2131165812;

  public static final int tt_ad_logo = 2131165813;

  public static final int tt_ad_logo_bg = 2131165814;

  public static final int tt_ad_logo_new = 2131165815;

  public static final int tt_ad_logo_reward_full = 2131165816;

  public static final int tt_ad_refresh = 2131165817;

  public static final int tt_ad_report_info_bg = 2131165818;

  public static final int tt_ad_report_info_button_bg = 2131165819;

  public static final int tt_ad_skip_btn_bg = 2131165820;

  public static final int tt_ad_skip_btn_bg2 = 2131165821;

  public static final int tt_ad_threedots = 2131165822;

  public static final int tt_ad_xmark = 2131165823;

  public static final int tt_app_open_top_bg = 2131165824;

  public static final int tt_back_video = 2131165825;

  public static final int tt_backup_btn_1 = 2131165826;

  public static final int tt_backup_btn_2 = 2131165827;

  public static final int tt_blue_hand = 2131165828;

  public static final int tt_browser_download_selector = 2131165829;

  public static final int tt_browser_progress_style = 2131165830;

  public static final int tt_button_back = 2131165831;

  public static final int tt_button_blue_back = 2131165832;

  public static final int tt_circle_solid_mian = 2131165833;

  public static final int tt_close_btn = 2131165834;

  public static final int tt_close_move_detail = 2131165835;

  public static final int tt_close_move_details_normal = 2131165836;

  public static final int tt_close_move_details_pressed = 2131165837;

  public static final int tt_comment_tv = 2131165838;

  public static final int tt_custom_dialog_bg = 2131165839;

  public static final int tt_detail_video_btn_bg = 2131165840;

  public static final int tt_dislike_bottom_seletor = 2131165841;

  public static final int tt_dislike_cancle_bg_selector = 2131165842;

  public static final int tt_dislike_dialog_bg = 2131165843;

  public static final int tt_dislike_icon = 2131165844;

  public static final int tt_dislike_icon2 = 2131165845;

  public static final int tt_dislike_middle_seletor = 2131165846;

  public static final int tt_dislike_top_bg = 2131165847;

  public static final int tt_dislike_top_seletor = 2131165848;

  public static final int tt_download_corner_bg = 2131165849;

  public static final int tt_enlarge_video = 2131165850;

  public static final int tt_forward_video = 2131165851;

  public static final int tt_full_reward_loading_progress_style = 2131165852;

  public static final int tt_interact_circle = 2131165853;

  public static final int tt_interact_four_transparent_round_rect = 2131165854;

  public static final int tt_interact_oval = 2131165855;

  public static final int tt_interact_round_rect = 2131165856;

  public static final int tt_interact_round_rect_stroke = 2131165857;

  public static final int tt_item_background_material = 2131165858;

  public static final int tt_landingpage_loading_1_progress_style = 2131165859;

  public static final int tt_landingpage_loading_text_rect = 2131165860;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165861;

  public static final int tt_leftbackicon_selector = 2131165862;

  public static final int tt_leftbackicon_selector_for_dark = 2131165863;

  public static final int tt_lefterbackicon_titlebar = 2131165864;

  public static final int tt_lefterbackicon_titlebar_for_dark = 2131165865;

  public static final int tt_lefterbackicon_titlebar_press = 2131165866;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165867;

  public static final int tt_lefterbackicon_titlebar_press_wrapper = 2131165868;

  public static final int tt_mute = 2131165869;

  public static final int tt_mute_btn_bg = 2131165870;

  public static final int tt_mute_wrapper = 2131165871;

  public static final int tt_new_pause_video = 2131165872;

  public static final int tt_new_pause_video_press = 2131165873;

  public static final int tt_new_play_video = 2131165874;

  public static final int tt_normalscreen_loading = 2131165875;

  public static final int tt_pangle_ad_close_btn_bg = 2131165876;

  public static final int tt_pangle_ad_close_drawable = 2131165877;

  public static final int tt_pangle_ad_mute_btn_bg = 2131165878;

  public static final int tt_pangle_banner_btn_bg = 2131165879;

  public static final int tt_pangle_btn_bg = 2131165880;

  public static final int tt_pangle_close_icon = 2131165881;

  public static final int tt_pangle_logo_white = 2131165882;

  public static final int tt_pangle_star_empty_bg = 2131165883;

  public static final int tt_pangle_star_full_bg = 2131165884;

  public static final int tt_play_movebar_textpage = 2131165885;

  public static final int tt_playable_btn_bk = 2131165886;

  public static final int tt_playable_progress_style = 2131165887;

  public static final int tt_privacy_back_icon = 2131165888;

  public static final int tt_privacy_bg = 2131165889;

  public static final int tt_privacy_btn_bg = 2131165890;

  public static final int tt_privacy_progress_style = 2131165891;

  public static final int tt_privacy_webview_bg = 2131165892;

  public static final int tt_refreshing_video_textpage = 2131165893;

  public static final int tt_refreshing_video_textpage_normal = 2131165894;

  public static final int tt_refreshing_video_textpage_pressed = 2131165895;

  public static final int tt_reward_countdown_bg = 2131165896;

  public static final int tt_reward_dislike_icon = 2131165897;

  public static final int tt_reward_full_feedback = 2131165898;

  public static final int tt_reward_full_mute = 2131165899;

  public static final int tt_reward_full_new_bar_bg = 2131165900;

  public static final int tt_reward_full_new_bar_btn_bg = 2131165901;

  public static final int tt_reward_full_unmute = 2131165902;

  public static final int tt_reward_full_video_backup_btn_bg = 2131165903;

  public static final int tt_reward_video_download_btn_bg = 2131165904;

  public static final int tt_seek_progress = 2131165905;

  public static final int tt_seek_thumb = 2131165906;

  public static final int tt_seek_thumb_fullscreen = 2131165907;

  public static final int tt_seek_thumb_fullscreen_press = 2131165908;

  public static final int tt_seek_thumb_fullscreen_selector = 2131165909;

  public static final int tt_seek_thumb_normal = 2131165910;

  public static final int tt_seek_thumb_press = 2131165911;

  public static final int tt_shadow_btn_back = 2131165912;

  public static final int tt_shadow_btn_back_withoutnight = 2131165913;

  public static final int tt_shadow_fullscreen_top = 2131165914;

  public static final int tt_shadow_lefterback_titlebar = 2131165915;

  public static final int tt_shadow_lefterback_titlebar_press = 2131165916;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165917;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165918;

  public static final int tt_shrink_fullscreen = 2131165919;

  public static final int tt_shrink_video = 2131165920;

  public static final int tt_skip_btn = 2131165921;

  public static final int tt_skip_btn_wrapper = 2131165922;

  /**
   * tt_slide_up_1 through _15 and _2 through _9 are ordered as text, not as numbers: _1 is
   * 2131165923, _10 to _15 are 2131165924 to 2131165929, and _2 to _9 are 2131165930 to
   * 2131165937. So tt_slide_up_3 is 2131165931, not 2131165923 + 2.
   */
  public static final int tt_slide_up_1 = 2131165923;

  public static final int tt_slide_up_10 = 2131165924;

  public static final int tt_slide_up_11 = 2131165925;

  public static final int tt_slide_up_12 = 2131165926;

  public static final int tt_slide_up_13 = 2131165927;

  public static final int tt_slide_up_14 = 2131165928;

  public static final int tt_slide_up_15 = 2131165929;

  public static final int tt_slide_up_2 = 2131165930;

  public static final int tt_slide_up_3 = 2131165931;

  public static final int tt_slide_up_4 = 2131165932;

  public static final int tt_slide_up_5 = 2131165933;

  public static final int tt_slide_up_6 = 2131165934;

  public static final int tt_slide_up_7 = 2131165935;

  public static final int tt_slide_up_8 = 2131165936;

  public static final int tt_slide_up_9 = 2131165937;

  public static final int tt_splash_brush_bg = 2131165938;

  public static final int tt_splash_hand = 2131165939;

  public static final int tt_splash_hand2 = 2131165940;

  public static final int tt_splash_hand3 = 2131165941;

  public static final int tt_splash_mute = 2131165942;

  public static final int tt_splash_rock = 2131165943;

  public static final int tt_splash_shake_hand = 2131165944;

  public static final int tt_splash_slide_right_bg = 2131165945;

  public static final int tt_splash_slide_right_circle = 2131165946;

  /**
   * The only numbered tt_splash_slide_up_ name, at 2131165947, sorts after
   * tt_splash_slide_right_circle (2131165946) because r precedes u.
   */
  public static final int tt_splash_slide_up_10 = 2131165947;

  public static final int tt_splash_slide_up_arrow = 2131165948;

  public static final int tt_splash_slide_up_bg = 2131165949;

  public static final int tt_splash_slide_up_circle = 2131165950;

  public static final int tt_splash_slide_up_finger = 2131165951;

  public static final int tt_splash_twist = 2131165952;

  public static final int tt_splash_unlock_btn_bg = 2131165953;

  public static final int tt_splash_unlock_icon_empty = 2131165954;

  public static final int tt_splash_unlock_image_arrow = 2131165955;

  public static final int tt_splash_unlock_image_arrow_wrapper = 2131165956;

  public static final int tt_splash_unlock_image_go = 2131165957;

  public static final int tt_splash_unmute = 2131165958;

  public static final int tt_star = 2131165959;

  public static final int tt_star_thick = 2131165960;

  public static final int tt_stop_movebar_textpage = 2131165961;

  public static final int tt_suggestion_logo = 2131165962;

  public static final int tt_titlebar_close = 2131165963;

  public static final int tt_titlebar_close_drawable = 2131165964;

  public static final int tt_titlebar_close_for_dark = 2131165965;

  public static final int tt_titlebar_close_press = 2131165966;

  public static final int tt_titlebar_close_press_for_dark = 2131165967;

  public static final int tt_titlebar_close_seletor = 2131165968;

  public static final int tt_titlebar_close_seletor_for_dark = 2131165969;

  public static final int tt_unmute = 2131165970;

  public static final int tt_unmute_wrapper = 2131165971;

  public static final int tt_up_slide = 2131165972;

  public static final int tt_user = 2131165973;

  public static final int tt_user_info = 2131165974;

  public static final int tt_video_black_desc_gradient = 2131165975;

  public static final int tt_video_close = 2131165976;

  public static final int tt_video_close_drawable = 2131165977;

  public static final int tt_video_loading_progress_bar = 2131165978;

  public static final int tt_video_progress = 2131165979;

  public static final int tt_video_progress_drawable = 2131165980;

  public static final int tt_white_hand = 2131165981;

  public static final int tt_white_lefterbackicon_titlebar = 2131165982;

  public static final int tt_white_lefterbackicon_titlebar_press = 2131165983;

  public static final int tt_white_righterbackicon_titlebar = 2131165984;

  public static final int tt_white_slide_up = 2131165985;

  public static final int tt_wriggle_union = 2131165986;

  public static final int tt_wriggle_union_white = 2131165987;

  /**
   * Opens the video_ group at 2131165988; it holds 42 values through video_spider_default_icon_c
   * at 2131166029.
   */
  public static final int video_action_arrow_back = 2131165988;

  public static final int video_battery_level = 2131165989;

  public static final int video_brightness_abate_icon = 2131165990;

  public static final int video_brightness_boost_icon = 2131165991;

  public static final int video_brightness_progress_bar = 2131165992;

  public static final int video_control_more_bg = 2131165993;

  public static final int video_guide_flash_yellow_c = 2131165994;

  /**
   * video_ic_action_battery (2131165995) precedes its numbered variants by the prefix rule. Since
   * _10 to _90 all have two digits and step by ten, video_ic_action_battery_N equals 2131165995 +
   * N / 10; for N = 50 that gives 2131166000, the value shown below.
   */
  public static final int video_ic_action_battery = 2131165995;

  public static final int video_ic_action_battery_10 = 2131165996;

  public static final int video_ic_action_battery_20 = 2131165997;

  public static final int video_ic_action_battery_30 = 2131165998;

  public static final int video_ic_action_battery_40 = 2131165999;

  public static final int video_ic_action_battery_50 = 2131166000;

  public static final int video_ic_action_battery_60 = 2131166001;

  public static final int video_ic_action_battery_70 = 2131166002;

  public static final int video_ic_action_battery_80 = 2131166003;

  public static final int video_ic_action_battery_90 = 2131166004;

  public static final int video_ic_action_replay = 2131166005;

  public static final int video_ic_brightness_hint = 2131166006;

  public static final int video_ic_fast_back = 2131166007;

  public static final int video_ic_fast_forward = 2131166008;

  public static final int video_ic_menu = 2131166009;

  public static final int video_ic_small_tofullscreen_lite = 2131166010;

  public static final int video_ic_small_window_close = 2131166011;

  public static final int video_ic_sound_hint = 2131166012;

  public static final int video_ic_volume_abate_icon = 2131166013;

  public static final int video_ic_volume_boost_icon = 2131166014;

  public static final int video_ic_window = 2131166015;

  public static final int video_pop_left_icon_c = 2131166016;

  public static final int video_pop_right_icon_c = 2131166017;

  public static final int video_progress_bar = 2131166018;

  public static final int video_progress_loading = 2131166019;

  public static final int video_seekbar_thumb = 2131166020;

  public static final int video_seekbar_thumb_light = 2131166021;

  public static final int video_selector_full_screen_button = 2131166022;

  public static final int video_selector_lock_button = 2131166023;

  public static final int video_selector_play_button = 2131166024;

  public static final int video_shape_float_window_background = 2131166025;

  public static final int video_shape_play_bg = 2131166026;

  public static final int video_shape_standard_controller_top_bg = 2131166027;

  public static final int video_shape_stardard_controller_bottom_bg = 2131166028;

  public static final int video_spider_default_icon_c = 2131166029;

  /**
   * The four web_ names take the last four values, 2131166030 to 2131166033.
   */
  public static final int web_defult_icon = 2131166030;

  public static final int web_error_icon_f = 2131166031;

  public static final int web_video_download_on_icon_f = 2131166032;

  /**
   * Highest ID in the class. 2131166033 − 2131165195 = 838, so 839 values in all, one per field.
   * It stays well below Integer.MAX_VALUE (2147483647), so every ID here is positive, and none
   * equals 0, the value Android uses for no resource.
   */
  public static final int web_video_download_short_f = 2131166033;

  /**
   * Private and empty, so no instance can be created from outside the class; callers only ever
   * read the static fields.
   */
  private R$drawable() {}
}
