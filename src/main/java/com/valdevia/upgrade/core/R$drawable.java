/*
 * Holds integer IDs for drawable resources, one public constant per drawable name, in a class that
 * can be neither instantiated nor subclassed. Each value follows the Android resource ID layout.
 * The top byte is the package (0x7f here), the next byte is the resource type (0x08 for every
 * field below), and the low 16 bits are the entry index. Names are listed in ascending order and
 * the IDs rise strictly with them, so the entry index orders the table but does not count it.
 */
package com.valdevia.upgrade.core;

/**
 * The class is final and has a private constructor, so it serves only as a namespace for its
 * static constants. Callers read fields as R$drawable.name and never create an object.
 */
public final class R$drawable {
  /**
   * Worked example: 0x7f080001 splits into package 0x7f, type 0x08 and entry 0x0001. Every other
   * field shares the 0x7f08 prefix and differs only in the last four hex digits. These are static
   * final int constants, so Java copies their values into any class that reads them when that
   * class is built. A changed value here reaches those callers only after they are rebuilt too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
  public static final int abc_action_bar_item_background_material = 0x7f080002;
  public static final int abc_btn_borderless_material = 0x7f080003;
  public static final int abc_btn_check_material = 0x7f080004;
  public static final int abc_btn_check_material_anim = 0x7f080005;
  /**
   * Adjacent names often get adjacent IDs, as here where 0x7f080006 is followed by 0x7f080007, but
   * that holds only within runs. Code should look each field up by name rather than derive one ID
   * by adding to another.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
  public static final int abc_btn_colored_material = 0x7f080008;
  public static final int abc_btn_default_mtrl_shape = 0x7f080009;
  public static final int abc_btn_radio_material = 0x7f08000a;
  public static final int abc_btn_radio_material_anim = 0x7f08000b;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000e;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000f;
  public static final int abc_cab_background_internal_bg = 0x7f080010;
  public static final int abc_cab_background_top_material = 0x7f080011;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080012;
  public static final int abc_control_background_material = 0x7f080013;
  public static final int abc_dialog_material_background = 0x7f080014;
  public static final int abc_edit_text_material = 0x7f080015;
  public static final int abc_ic_ab_back_material = 0x7f080016;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080017;
  public static final int abc_ic_clear_material = 0x7f080018;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080019;
  public static final int abc_ic_go_search_api_material = 0x7f08001a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001b;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_menu_overflow_material = 0x7f08001d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_search_api_material = 0x7f080021;
  public static final int abc_ic_star_black_16dp = 0x7f080022;
  public static final int abc_ic_star_black_36dp = 0x7f080023;
  public static final int abc_ic_star_black_48dp = 0x7f080024;
  public static final int abc_ic_star_half_black_16dp = 0x7f080025;
  public static final int abc_ic_star_half_black_36dp = 0x7f080026;
  public static final int abc_ic_star_half_black_48dp = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  public static final int abc_switch_thumb_material = 0x7f080046;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080047;
  public static final int abc_tab_indicator_material = 0x7f080048;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080049;
  public static final int abc_text_cursor_material = 0x7f08004a;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004b;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004c;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004d;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08004e;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08004f;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080050;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_material = 0x7f080055;
  /**
   * abc_vector_test at 0x7f080056 ends an unbroken run from entry 0x0001 through 0x0056, which is
   * 86 fields with no skipped index.
   */
  public static final int abc_vector_test = 0x7f080056;
  /**
   * The entry index jumps here from 0x0056 to 0x005d, skipping six values, 0x57 through 0x5c, that
   * no field in this class holds.
   */
  public static final int ajx3_common_loading = 0x7f08005d;
  public static final int ajx3_common_progressbar = 0x7f08005e;
  public static final int ajx3_pull_to_refresh_arrow = 0x7f08005f;
  public static final int ajx3_pull_to_refresh_progress = 0x7f080060;
  public static final int ajx3_title_background = 0x7f080061;
  /**
   * Another jump: ajx3_title_background ends at 0x0061 and this entry is 0x0065, so no field here
   * holds 0x62 to 0x64. The ajx3_ names sort ahead of the ajx_ names because '3' precedes '_' in
   * character order.
   */
  public static final int ajx_btn_bg = 0x7f080065;
  public static final int ajx_input_cursor_default = 0x7f080066;
  public static final int ajx_radio_btn_style = 0x7f080067;
  public static final int ajx_radio_checked = 0x7f080068;
  public static final int ajx_radio_unchecked = 0x7f080069;
  /**
   * This is the largest single jump in the list, from 0x0069 to 0x0214. Entry indices therefore
   * cannot serve as array positions over these fields: 0x0214 is 532, while the class declares 169
   * fields in all.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080214;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080215;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080216;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080217;
  /**
   * No field holds 0x0218 or 0x0219, which fall between the checkbox and radio groups, so these
   * two neighbouring names again do not have neighbouring IDs.
   */
  public static final int btn_radio_off_mtrl = 0x7f08021a;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08021b;
  public static final int btn_radio_on_mtrl = 0x7f08021c;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08021d;
  public static final int gradient_coverer_darker = 0x7f080387;
  public static final int gradient_coverer_lighter = 0x7f080388;
  public static final int guide_pos_points = 0x7f080394;
  public static final int guide_pos_points_hl = 0x7f080395;
  /**
   * The notification_ and notify_ entries share a block from 0x097b to 0x0987. It has a single
   * skipped index, 0x0982, just before notification_icon_background.
   */
  public static final int notification_action_background = 0x7f08097b;
  public static final int notification_bg = 0x7f08097c;
  public static final int notification_bg_low = 0x7f08097d;
  public static final int notification_bg_low_normal = 0x7f08097e;
  public static final int notification_bg_low_pressed = 0x7f08097f;
  public static final int notification_bg_normal = 0x7f080980;
  public static final int notification_bg_normal_pressed = 0x7f080981;
  public static final int notification_icon_background = 0x7f080983;
  public static final int notification_template_icon_bg = 0x7f080984;
  public static final int notification_template_icon_low_bg = 0x7f080985;
  public static final int notification_tile_bg = 0x7f080986;
  public static final int notify_panel_notification_icon_bg = 0x7f080987;
  /**
   * From notify_panel_notification_icon_bg at 0x0987 to this entry at 0x09c4, the index advances
   * by 61.
   */
  public static final int qrcode_scan_err_frame = 0x7f0809c4;
  public static final int qrcode_scan_frame = 0x7f0809c5;
  public static final int qrcode_scan_frame_new = 0x7f0809c6;
  public static final int qrcode_scan_line = 0x7f0809c7;
  public static final int qrcode_scan_line_new = 0x7f0809c8;
  public static final int taxi_start_point_move = 0x7f080aa1;
  public static final int taxi_start_point_select_tip_call_taxi = 0x7f080aa2;
  public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7f080aa3;
  public static final int taxi_start_point_tip_circle_bg = 0x7f080aa4;
  public static final int taxi_start_point_tip_circle_bg_drak = 0x7f080aa5;
  public static final int taxi_tip_shadow_scaled = 0x7f080aa6;
  /**
   * timepicker_item at 0x0aa8 sits two above taxi_tip_shadow_scaled at 0x0aa6, while
   * toast_bg_default at 0x0ab3 is eleven above timepicker_item. Code reading this class can draw
   * no meaning from such gaps.
   */
  public static final int timepicker_item = 0x7f080aa8;
  public static final int toast_bg_default = 0x7f080ab3;
  public static final int tooltip_frame_dark = 0x7f080ab8;
  public static final int tooltip_frame_light = 0x7f080ab9;
  /**
   * The vp_ block runs without a break from 0x0add to 0x0afe, 34 entries with no skipped index, so
   * within this block the ID order matches the listing exactly.
   */
  public static final int vp_bottom_controller_bg = 0x7f080add;
  public static final int vp_bottom_controller_seek_progress_drawable = 0x7f080ade;
  public static final int vp_bottom_controller_seek_thumb = 0x7f080adf;
  public static final int vp_brightness = 0x7f080ae0;
  public static final int vp_error_text_bg = 0x7f080ae1;
  public static final int vp_fast_back = 0x7f080ae2;
  public static final int vp_fast_forward = 0x7f080ae3;
  public static final int vp_fullscreen = 0x7f080ae4;
  public static final int vp_fullscreen_attr_progress_bg = 0x7f080ae5;
  public static final int vp_fullscreen_attr_progress_vertical = 0x7f080ae6;
  public static final int vp_fullscreen_back = 0x7f080ae7;
  public static final int vp_fullscreen_back_normal = 0x7f080ae8;
  public static final int vp_fullscreen_back_pressed = 0x7f080ae9;
  public static final int vp_fullscreen_lock = 0x7f080aea;
  public static final int vp_fullscreen_unlocked = 0x7f080aeb;
  public static final int vp_loading = 0x7f080aec;
  public static final int vp_loading_selector = 0x7f080aed;
  public static final int vp_minimize = 0x7f080aee;
  public static final int vp_pause_normal = 0x7f080aef;
  public static final int vp_pause_pressed = 0x7f080af0;
  public static final int vp_pause_selector = 0x7f080af1;
  public static final int vp_play_normal = 0x7f080af2;
  public static final int vp_play_pressed = 0x7f080af3;
  public static final int vp_play_selector = 0x7f080af4;
  public static final int vp_replay_normal = 0x7f080af5;
  public static final int vp_replay_pressed = 0x7f080af6;
  public static final int vp_replay_selector = 0x7f080af7;
  public static final int vp_seek_thumb_normal = 0x7f080af8;
  public static final int vp_seek_thumb_pressed = 0x7f080af9;
  public static final int vp_small_window_back_normal = 0x7f080afa;
  public static final int vp_small_window_back_pressed = 0x7f080afb;
  public static final int vp_small_window_back_selector = 0x7f080afc;
  public static final int vp_video_header_view_bg = 0x7f080afd;
  /**
   * vp_volume holds the highest ID in the class, 0x7f080afe. Under the ID layout, a value without
   * the 0x7f08 prefix would name a different package or resource type rather than another drawable
   * of this set.
   */
  public static final int vp_volume = 0x7f080afe;

  /**
   * The constructor is private and empty, so code outside the class cannot construct it. Because
   * the class is also final, no subclass can supply a constructor either, which leaves the static
   * fields as the only usable members.
   */
  private R$drawable() {}
}
