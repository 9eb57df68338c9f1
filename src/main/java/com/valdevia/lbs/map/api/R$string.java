/*
 * Maps string resource names to fixed int identifiers that Android code passes to calls such as
 * Resources.getString or setText to load text. The class holds only static final int constants
 * initialised with literals, so the compiler inlines each value into any code that reads it, and a
 * changed identifier reaches callers only once they are recompiled. No state changes and no call
 * order matters.
 */
package com.valdevia.lbs.map.api;

/**
 * Declared final, and with a private constructor, so it serves only as a namespace of constants
 * and can be neither subclassed nor instantiated.
 */
public final class R$string {

  /**
   * Every value in this class is distinct; two names sharing one identifier would make a lookup by
   * either name load the same text.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0003;

  public static final int abc_action_bar_up_description = 0x7f0f0004;

  public static final int abc_action_menu_overflow_description = 0x7f0f0005;

  public static final int abc_action_mode_done = 0x7f0f0006;

  public static final int abc_activity_chooser_view_see_all = 0x7f0f0007;

  public static final int abc_activitychooserview_choose_application = 0x7f0f0008;

  public static final int abc_capital_off = 0x7f0f0009;

  public static final int abc_capital_on = 0x7f0f000a;

  public static final int abc_menu_alt_shortcut_label = 0x7f0f000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f0f000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f0f000e;

  public static final int abc_menu_function_shortcut_label = 0x7f0f000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f0f0010;

  public static final int abc_menu_shift_shortcut_label = 0x7f0f0011;

  public static final int abc_menu_space_shortcut_label = 0x7f0f0012;

  public static final int abc_menu_sym_shortcut_label = 0x7f0f0013;

  public static final int abc_prepend_shortcut_label = 0x7f0f0014;

  public static final int abc_search_hint = 0x7f0f0015;

  public static final int abc_searchview_description_clear = 0x7f0f0016;

  public static final int abc_searchview_description_query = 0x7f0f0017;

  public static final int abc_searchview_description_search = 0x7f0f0018;

  public static final int abc_searchview_description_submit = 0x7f0f0019;

  public static final int abc_searchview_description_voice = 0x7f0f001a;

  public static final int abc_shareactionprovider_share_with = 0x7f0f001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0f001c;

  public static final int abc_toolbar_collapse_description = 0x7f0f001d;

  /**
   * Values are not contiguous: abc_toolbar_collapse_description is 0x7f0f001d and this one is
   * 0x7f0f002d, a gap of 16, so code must never derive one identifier by adding an offset to
   * another.
   */
  public static final int amap_map3d_app_name = 0x7f0f002d;

  public static final int amap_navi_app_id = 0x7f0f002e;

  public static final int amap_navi_broadcast_model_detail = 0x7f0f002f;

  public static final int amap_navi_broadcast_model_mute = 0x7f0f0030;

  public static final int amap_navi_broadcast_model_simple = 0x7f0f0031;

  public static final int amap_navi_broadcast_remind = 0x7f0f0032;

  public static final int amap_navi_guide_end = 0x7f0f0033;

  public static final int amap_navi_guide_from = 0x7f0f0034;

  public static final int amap_navi_loading = 0x7f0f0035;

  public static final int amap_navi_mirro_image = 0x7f0f0036;

  public static final int amap_navi_no_location = 0x7f0f0037;

  public static final int amap_navi_poi_input_mid_hint = 0x7f0f0038;

  public static final int amap_navi_poi_input_type_dest = 0x7f0f0039;

  public static final int amap_navi_poi_input_type_mid = 0x7f0f003a;

  public static final int amap_navi_poi_input_type_start = 0x7f0f003b;

  public static final int amap_navi_preference_default_tts_role = 0x7f0f003c;

  public static final int amap_navi_preference_key_tts_pitch = 0x7f0f003d;

  public static final int amap_navi_preference_key_tts_speed = 0x7f0f003e;

  public static final int amap_navi_preference_key_tts_volume = 0x7f0f003f;

  /**
   * Names sort alphabetically and the values rise in that same order, here from 0x7f0f003f just
   * above to 0x7f0f005d.
   */
  public static final int app_name = 0x7f0f005d;

  public static final int call_navi_change = 0x7f0f0078;

  public static final int drive_remaining_info_tip = 0x7f0f00b6;

  public static final int route_navi_continue_navi = 0x7f0f0354;

  public static final int route_navi_retry = 0x7f0f0356;

  public static final int scale_auto_change = 0x7f0f0363;

  public static final int search_menu_title = 0x7f0f0369;

  public static final int sim_navi_speed_m = 0x7f0f0391;

  /**
   * The six status bar constants run consecutively from 0x7f0f0399 to 0x7f0f039e, but that spacing
   * holds only within this group.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0f0399;

  public static final int status_bar_time_after_noon = 0x7f0f039a;

  public static final int status_bar_time_before_dawn = 0x7f0f039b;

  public static final int status_bar_time_evening = 0x7f0f039c;

  public static final int status_bar_time_forenoon = 0x7f0f039d;

  public static final int status_bar_time_noon = 0x7f0f039e;

  /**
   * Being private, this constructor is the only one and cannot be called from outside, so all
   * access goes through the static fields.
   */
  private R$string() {}

}
