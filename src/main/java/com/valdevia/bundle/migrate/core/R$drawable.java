/*
 * Holds a fixed table of drawable names, each mapped to an int ID, as public static final fields
 * of one final class. Every value shares the high half 0x7F08, and the low half rises with the
 * names' order. Callers read a field by name to get its int, and nothing here loads, checks or
 * changes anything. Because each field is a compile-time constant, javac copies its value into
 * every class that reads it, so a changed value reaches those classes only when they are
 * recompiled.
 */
package com.valdevia.bundle.migrate.core;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. The fields are reached only statically. They are initialized from constant
 * expressions, so reading one needs no class initialization, and each can serve as a case label in
 * a switch.
 */
public final class R$drawable {
	/**
	 * The fields are listed in ascending order of name and value. For example, this one is
	 * 0x7F080001 and the next is 0x7F080002, a step of one. Where names are missing from the list,
	 * the step grows instead. A new field should keep a value unique within the class, since two
	 * equal constants could not both appear as labels in one switch.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080001;

	public static final int abc_action_bar_item_background_material = 0x7F080002;

	public static final int abc_btn_borderless_material = 0x7F080003;

	public static final int abc_btn_check_material = 0x7F080004;

	public static final int abc_btn_check_material_anim = 0x7F080005;

	/**
	 * The two "_000" and "_015" names in this pair sit on consecutive values, 0x7F080006 and
	 * 0x7F080007. The same holds for the radio pair and the switch pair after them, so each pair
	 * takes two adjacent slots.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080006;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080007;

	public static final int abc_btn_colored_material = 0x7F080008;

	public static final int abc_btn_default_mtrl_shape = 0x7F080009;

	public static final int abc_btn_radio_material = 0x7F08000A;

	public static final int abc_btn_radio_material_anim = 0x7F08000B;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08000C;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F08000D;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F08000E;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08000F;

	public static final int abc_cab_background_internal_bg = 0x7F080010;

	public static final int abc_cab_background_top_material = 0x7F080011;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7F080012;

	public static final int abc_control_background_material = 0x7F080013;

	public static final int abc_dialog_material_background = 0x7F080014;

	public static final int abc_edit_text_material = 0x7F080015;

	public static final int abc_ic_ab_back_material = 0x7F080016;

	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080017;

	public static final int abc_ic_clear_material = 0x7F080018;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080019;

	public static final int abc_ic_go_search_api_material = 0x7F08001A;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08001B;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08001C;

	public static final int abc_ic_menu_overflow_material = 0x7F08001D;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F08001E;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08001F;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080020;

	public static final int abc_ic_search_api_material = 0x7F080021;

	public static final int abc_ic_star_black_16dp = 0x7F080022;

	public static final int abc_ic_star_black_36dp = 0x7F080023;

	public static final int abc_ic_star_black_48dp = 0x7F080024;

	public static final int abc_ic_star_half_black_16dp = 0x7F080025;

	public static final int abc_ic_star_half_black_36dp = 0x7F080026;

	public static final int abc_ic_star_half_black_48dp = 0x7F080027;

	public static final int abc_ic_voice_search_api_material = 0x7F080028;

	public static final int abc_item_background_holo_dark = 0x7F080029;

	public static final int abc_item_background_holo_light = 0x7F08002A;

	public static final int abc_list_divider_material = 0x7F08002B;

	public static final int abc_list_divider_mtrl_alpha = 0x7F08002C;

	public static final int abc_list_focused_holo = 0x7F08002D;

	public static final int abc_list_longpressed_holo = 0x7F08002E;

	public static final int abc_list_pressed_holo_dark = 0x7F08002F;

	public static final int abc_list_pressed_holo_light = 0x7F080030;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7F080031;

	public static final int abc_list_selector_background_transition_holo_light = 0x7F080032;

	public static final int abc_list_selector_disabled_holo_dark = 0x7F080033;

	public static final int abc_list_selector_disabled_holo_light = 0x7F080034;

	public static final int abc_list_selector_holo_dark = 0x7F080035;

	public static final int abc_list_selector_holo_light = 0x7F080036;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080037;

	public static final int abc_popup_background_mtrl_mult = 0x7F080038;

	public static final int abc_ratingbar_indicator_material = 0x7F080039;

	public static final int abc_ratingbar_material = 0x7F08003A;

	public static final int abc_ratingbar_small_material = 0x7F08003B;

	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08003C;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08003D;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08003E;

	public static final int abc_scrubber_primary_mtrl_alpha = 0x7F08003F;

	public static final int abc_scrubber_track_mtrl_alpha = 0x7F080040;

	public static final int abc_seekbar_thumb_material = 0x7F080041;

	public static final int abc_seekbar_tick_mark_material = 0x7F080042;

	public static final int abc_seekbar_track_material = 0x7F080043;

	public static final int abc_spinner_mtrl_am_alpha = 0x7F080044;

	public static final int abc_spinner_textfield_background_material = 0x7F080045;

	public static final int abc_switch_thumb_material = 0x7F080046;

	public static final int abc_switch_track_mtrl_alpha = 0x7F080047;

	public static final int abc_tab_indicator_material = 0x7F080048;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7F080049;

	public static final int abc_text_cursor_material = 0x7F08004A;

	public static final int abc_text_select_handle_left_mtrl_dark = 0x7F08004B;

	public static final int abc_text_select_handle_left_mtrl_light = 0x7F08004C;

	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F08004D;

	public static final int abc_text_select_handle_middle_mtrl_light = 0x7F08004E;

	public static final int abc_text_select_handle_right_mtrl_dark = 0x7F08004F;

	public static final int abc_text_select_handle_right_mtrl_light = 0x7F080050;

	public static final int abc_textfield_activated_mtrl_alpha = 0x7F080051;

	public static final int abc_textfield_default_mtrl_alpha = 0x7F080052;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080053;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080054;

	public static final int abc_textfield_search_material = 0x7F080055;

	/**
	 * This is the last entry before the first jump. The next field is 0x7F08005D, seven more than
	 * this 0x7F080056, so the six values 0x57 through 0x5C in the low half go unused in this
	 * class.
	 */
	public static final int abc_vector_test = 0x7F080056;

	public static final int ajx3_common_loading = 0x7F08005D;

	public static final int ajx3_common_progressbar = 0x7F08005E;

	public static final int ajx3_pull_to_refresh_arrow = 0x7F08005F;

	public static final int ajx3_pull_to_refresh_progress = 0x7F080060;

	public static final int ajx3_title_background = 0x7F080061;

	/**
	 * The names with the prefix "ajx3_" come before those with "ajx_" because the character '3'
	 * (0x33) sorts before '_' (0x5F) in ASCII. The values follow the same order, and a gap of
	 * three separates 0x7F080061 from 0x7F080065.
	 */
	public static final int ajx_btn_bg = 0x7F080065;

	public static final int ajx_input_cursor_default = 0x7F080066;

	public static final int ajx_radio_btn_style = 0x7F080067;

	public static final int ajx_radio_checked = 0x7F080068;

	public static final int ajx_radio_unchecked = 0x7F080069;

	/**
	 * There is a large jump here, from 0x7F080069 to 0x7F0801E4, a difference of 0x17B, or 379.
	 * The values between are not assigned to any field in this class.
	 */
	public static final int basemap_dialog_background = 0x7F0801E4;

	public static final int basemap_location_btn_normal = 0x7F0801E5;

	public static final int basemap_location_btn_presssed = 0x7F0801E6;

	public static final int basemap_location_button_selector = 0x7F0801E7;

	/**
	 * The four checkbox entries take 0x7F080214 to 0x7F080217 in a row. The radio group that
	 * follows starts at 0x7F08021A, which leaves two values unused between the two groups.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7F080214;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080215;

	public static final int btn_checkbox_unchecked_mtrl = 0x7F080216;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080217;

	public static final int btn_radio_off_mtrl = 0x7F08021A;

	public static final int btn_radio_off_to_on_mtrl_animation = 0x7F08021B;

	public static final int btn_radio_on_mtrl = 0x7F08021C;

	public static final int btn_radio_on_to_off_mtrl_animation = 0x7F08021D;

	/**
	 * The cp_ entries run without a break from 0x7F0802B7 to 0x7F0802BD, seven fields on seven
	 * consecutive values.
	 */
	public static final int cp_back_icon = 0x7F0802B7;

	public static final int cp_back_loading = 0x7F0802B8;

	public static final int cp_back_loading_anim = 0x7F0802B9;

	public static final int cp_bg_retry_gradual_8dp = 0x7F0802BA;

	public static final int cp_bg_retry_radius_8dp = 0x7F0802BB;

	public static final int cp_common_icon_prompt = 0x7F0802BC;

	public static final int cp_down_fail_reloading = 0x7F0802BD;

	public static final int gradient_coverer_darker = 0x7F080387;

	public static final int gradient_coverer_lighter = 0x7F080388;

	public static final int guide_pos_points = 0x7F080394;

	public static final int guide_pos_points_hl = 0x7F080395;

	/**
	 * This field's name has no prefix, and it sits alone between jumps. It comes after 0x7F080395
	 * and before 0x7F08097B, in keeping with the ascending order by name.
	 */
	public static final int line = 0x7F0808C1;

	public static final int notification_action_background = 0x7F08097B;

	public static final int notification_bg = 0x7F08097C;

	public static final int notification_bg_low = 0x7F08097D;

	public static final int notification_bg_low_normal = 0x7F08097E;

	public static final int notification_bg_low_pressed = 0x7F08097F;

	public static final int notification_bg_normal = 0x7F080980;

	public static final int notification_bg_normal_pressed = 0x7F080981;

	/**
	 * The value 0x7F080982 is skipped between notification_bg_normal_pressed (0x7F080981) and this
	 * field (0x7F080983), so no field in this class maps to it.
	 */
	public static final int notification_icon_background = 0x7F080983;

	public static final int notification_template_icon_bg = 0x7F080984;

	public static final int notification_template_icon_low_bg = 0x7F080985;

	public static final int notification_tile_bg = 0x7F080986;

	public static final int notify_panel_notification_icon_bg = 0x7F080987;

	public static final int progress_multi_cp_progress_drawable = 0x7F0809C3;

	public static final int qrcode_scan_err_frame = 0x7F0809C4;

	public static final int qrcode_scan_frame = 0x7F0809C5;

	public static final int qrcode_scan_frame_new = 0x7F0809C6;

	public static final int qrcode_scan_line = 0x7F0809C7;

	public static final int qrcode_scan_line_new = 0x7F0809C8;

	/**
	 * The taxi_ group holds six consecutive values, 0x7F080AA1 to 0x7F080AA6. The names stand
	 * exactly as given, and renaming one would break every caller that refers to it by its current
	 * spelling.
	 */
	public static final int taxi_start_point_move = 0x7F080AA1;

	public static final int taxi_start_point_select_tip_call_taxi = 0x7F080AA2;

	public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7F080AA3;

	public static final int taxi_start_point_tip_circle_bg = 0x7F080AA4;

	public static final int taxi_start_point_tip_circle_bg_drak = 0x7F080AA5;

	public static final int taxi_tip_shadow_scaled = 0x7F080AA6;

	/**
	 * This field takes 0x7F080AA8, one slot past the end of the taxi_ run at 0x7F080AA6, and the
	 * next field jumps to 0x7F080AB3.
	 */
	public static final int timepicker_item = 0x7F080AA8;

	public static final int toast_bg_default = 0x7F080AB3;

	public static final int tooltip_frame_dark = 0x7F080AB8;

	public static final int tooltip_frame_light = 0x7F080AB9;

	/**
	 * The vp_ group is the longest unbroken run in the class: from 0x7F080ADD to 0x7F080AFE,
	 * thirty-four fields each step by one. Its names keep the order of the values, even where the
	 * names group into normal, pressed and selector variants.
	 */
	public static final int vp_bottom_controller_bg = 0x7F080ADD;

	public static final int vp_bottom_controller_seek_progress_drawable = 0x7F080ADE;

	public static final int vp_bottom_controller_seek_thumb = 0x7F080ADF;

	public static final int vp_brightness = 0x7F080AE0;

	public static final int vp_error_text_bg = 0x7F080AE1;

	public static final int vp_fast_back = 0x7F080AE2;

	public static final int vp_fast_forward = 0x7F080AE3;

	public static final int vp_fullscreen = 0x7F080AE4;

	public static final int vp_fullscreen_attr_progress_bg = 0x7F080AE5;

	public static final int vp_fullscreen_attr_progress_vertical = 0x7F080AE6;

	public static final int vp_fullscreen_back = 0x7F080AE7;

	public static final int vp_fullscreen_back_normal = 0x7F080AE8;

	public static final int vp_fullscreen_back_pressed = 0x7F080AE9;

	public static final int vp_fullscreen_lock = 0x7F080AEA;

	public static final int vp_fullscreen_unlocked = 0x7F080AEB;

	public static final int vp_loading = 0x7F080AEC;

	public static final int vp_loading_selector = 0x7F080AED;

	public static final int vp_minimize = 0x7F080AEE;

	public static final int vp_pause_normal = 0x7F080AEF;

	public static final int vp_pause_pressed = 0x7F080AF0;

	public static final int vp_pause_selector = 0x7F080AF1;

	public static final int vp_play_normal = 0x7F080AF2;

	public static final int vp_play_pressed = 0x7F080AF3;

	public static final int vp_play_selector = 0x7F080AF4;

	public static final int vp_replay_normal = 0x7F080AF5;

	public static final int vp_replay_pressed = 0x7F080AF6;

	public static final int vp_replay_selector = 0x7F080AF7;

	public static final int vp_seek_thumb_normal = 0x7F080AF8;

	public static final int vp_seek_thumb_pressed = 0x7F080AF9;

	public static final int vp_small_window_back_normal = 0x7F080AFA;

	public static final int vp_small_window_back_pressed = 0x7F080AFB;

	public static final int vp_small_window_back_selector = 0x7F080AFC;

	public static final int vp_video_header_view_bg = 0x7F080AFD;

	public static final int vp_volume = 0x7F080AFE;

	/**
	 * This final field, 0x7F080B13, is the highest value in the class. It lies 0x15 above
	 * vp_volume, so the values between them go unused.
	 */
	public static final int web_loading = 0x7F080B13;

	/**
	 * The private constructor stops instances from being created outside the class. Since the
	 * class holds only static constants, an instance would carry no state.
	 */
	private R$drawable() {
	}
}
