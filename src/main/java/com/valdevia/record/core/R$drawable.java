/*
 * Declares a holder class of named int constants, one per name, each set to a fixed literal and
 * never changed at run time. Nothing here computes or stores state: other code reads a field by
 * name to get its number. The values rise strictly from the first declaration to the last, and no
 * two names share a value, so a number taken from this class maps back to at most one name.
 */
package com.valdevia.record.core;

/**
 * Marked final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside; its members are meant to be reached statically as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Empty private constructor stops other code from creating instances; with no instance fields,
     * an object of this class would carry nothing.
     */
    private R$drawable() {}

    /**
     * Each field is static final with a constant initializer, so it is a compile-time constant:
     * javac copies the literal into every class that reads it rather than loading it from here,
     * and a changed value reaches those classes only when they are recompiled too. The run opening
     * here climbs by exactly one per line, from 2131230721 at this line to 2131230806 at
     * abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;
    public static final int abc_action_bar_item_background_material = 2131230722;
    public static final int abc_btn_borderless_material = 2131230723;
    public static final int abc_btn_check_material = 2131230724;
    public static final int abc_btn_check_material_anim = 2131230725;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;
    public static final int abc_btn_colored_material = 2131230728;
    public static final int abc_btn_default_mtrl_shape = 2131230729;
    public static final int abc_btn_radio_material = 2131230730;
    public static final int abc_btn_radio_material_anim = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;
    public static final int abc_cab_background_internal_bg = 2131230736;
    public static final int abc_cab_background_top_material = 2131230737;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230738;
    public static final int abc_control_background_material = 2131230739;
    public static final int abc_dialog_material_background = 2131230740;
    public static final int abc_edit_text_material = 2131230741;
    public static final int abc_ic_ab_back_material = 2131230742;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;
    public static final int abc_ic_clear_material = 2131230744;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230745;
    public static final int abc_ic_go_search_api_material = 2131230746;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230748;
    public static final int abc_ic_menu_overflow_material = 2131230749;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230752;
    public static final int abc_ic_search_api_material = 2131230753;
    public static final int abc_ic_star_black_16dp = 2131230754;
    public static final int abc_ic_star_black_36dp = 2131230755;
    public static final int abc_ic_star_black_48dp = 2131230756;
    public static final int abc_ic_star_half_black_16dp = 2131230757;
    public static final int abc_ic_star_half_black_36dp = 2131230758;
    public static final int abc_ic_star_half_black_48dp = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_switch_thumb_material = 2131230790;
    public static final int abc_switch_track_mtrl_alpha = 2131230791;
    public static final int abc_tab_indicator_material = 2131230792;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230793;
    public static final int abc_text_cursor_material = 2131230794;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230795;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230796;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230800;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    /**
     * Last value of the first unbroken run; the next constant jumps from 2131230806 to 2131230813,
     * so the numbers in between belong to no name declared in this class.
     */
    public static final int abc_vector_test = 2131230806;
    /**
     * Five consecutive values, 2131230813 through 2131230817, held by the five ajx3_ names in
     * declaration order.
     */
    public static final int ajx3_common_loading = 2131230813;
    public static final int ajx3_common_progressbar = 2131230814;
    public static final int ajx3_pull_to_refresh_arrow = 2131230815;
    public static final int ajx3_pull_to_refresh_progress = 2131230816;
    public static final int ajx3_title_background = 2131230817;
    /**
     * After ajx3_title_background at 2131230817 the values skip to 2131230821 and then run five in
     * a row to 2131230825 for the ajx_ names.
     */
    public static final int ajx_btn_bg = 2131230821;
    public static final int ajx_input_cursor_default = 2131230822;
    public static final int ajx_radio_btn_style = 2131230823;
    public static final int ajx_radio_checked = 2131230824;
    public static final int ajx_radio_unchecked = 2131230825;
    /**
     * Two runs of four follow: 2131231252 to 2131231255, then, skipping 2131231256 and 2131231257,
     * 2131231258 to 2131231261.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231252;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231253;
    public static final int btn_checkbox_unchecked_mtrl = 2131231254;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231255;
    public static final int btn_radio_off_mtrl = 2131231258;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231259;
    public static final int btn_radio_on_mtrl = 2131231260;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231261;
    /**
     * Two adjacent pairs, 2131231623 and 2131231624 here, then 2131231636 and 2131231637 for the
     * guide_pos_points names.
     */
    public static final int gradient_coverer_darker = 2131231623;
    public static final int gradient_coverer_lighter = 2131231624;
    public static final int guide_pos_points = 2131231636;
    public static final int guide_pos_points_hl = 2131231637;
    /**
     * The notification names fill 2131233147 to 2131233153 one by one, then resume at 2131233155;
     * no field in this class holds 2131233154.
     */
    public static final int notification_action_background = 2131233147;
    public static final int notification_bg = 2131233148;
    public static final int notification_bg_low = 2131233149;
    public static final int notification_bg_low_normal = 2131233150;
    public static final int notification_bg_low_pressed = 2131233151;
    public static final int notification_bg_normal = 2131233152;
    public static final int notification_bg_normal_pressed = 2131233153;
    /**
     * Picks up after the skipped value and runs five in a row to notify_panel_notification_icon_bg
     * at 2131233159.
     */
    public static final int notification_icon_background = 2131233155;
    public static final int notification_template_icon_bg = 2131233156;
    public static final int notification_template_icon_low_bg = 2131233157;
    public static final int notification_tile_bg = 2131233158;
    public static final int notify_panel_notification_icon_bg = 2131233159;
    /**
     * The five qrcode_ names take the consecutive values 2131233220 to 2131233224 in the order
     * listed.
     */
    public static final int qrcode_scan_err_frame = 2131233220;
    public static final int qrcode_scan_frame = 2131233221;
    public static final int qrcode_scan_frame_new = 2131233222;
    public static final int qrcode_scan_line = 2131233223;
    public static final int qrcode_scan_line_new = 2131233224;
    /**
     * The six taxi_ names take 2131233441 to 2131233446 without a gap, including the one spelled
     * _drak, which is an ordinary field name like the others and must be referenced exactly as
     * written.
     */
    public static final int taxi_start_point_move = 2131233441;
    public static final int taxi_start_point_select_tip_call_taxi = 2131233442;
    public static final int taxi_start_point_select_tip_call_taxi_dark = 2131233443;
    public static final int taxi_start_point_tip_circle_bg = 2131233444;
    public static final int taxi_start_point_tip_circle_bg_drak = 2131233445;
    public static final int taxi_tip_shadow_scaled = 2131233446;
    /**
     * From here the names are spaced out: 2131233448, 2131233459, then the adjacent pair
     * 2131233464 and 2131233465.
     */
    public static final int timepicker_item = 2131233448;
    public static final int toast_bg_default = 2131233459;
    public static final int tooltip_frame_dark = 2131233464;
    public static final int tooltip_frame_light = 2131233465;
    /**
     * The vp_ names form the longest unbroken run after the first, thirty-four values from
     * 2131233501 to 2131233534, one per line down to the end of the class.
     */
    public static final int vp_bottom_controller_bg = 2131233501;
    public static final int vp_bottom_controller_seek_progress_drawable = 2131233502;
    public static final int vp_bottom_controller_seek_thumb = 2131233503;
    public static final int vp_brightness = 2131233504;
    public static final int vp_error_text_bg = 2131233505;
    public static final int vp_fast_back = 2131233506;
    public static final int vp_fast_forward = 2131233507;
    public static final int vp_fullscreen = 2131233508;
    public static final int vp_fullscreen_attr_progress_bg = 2131233509;
    public static final int vp_fullscreen_attr_progress_vertical = 2131233510;
    public static final int vp_fullscreen_back = 2131233511;
    public static final int vp_fullscreen_back_normal = 2131233512;
    public static final int vp_fullscreen_back_pressed = 2131233513;
    public static final int vp_fullscreen_lock = 2131233514;
    public static final int vp_fullscreen_unlocked = 2131233515;
    public static final int vp_loading = 2131233516;
    public static final int vp_loading_selector = 2131233517;
    public static final int vp_minimize = 2131233518;
    /**
     * Each _normal, _pressed, _selector triple in this stretch sits on three consecutive values;
     * for example vp_pause_normal 2131233519, vp_pause_pressed 2131233520 and vp_pause_selector
     * 2131233521.
     */
    public static final int vp_pause_normal = 2131233519;
    public static final int vp_pause_pressed = 2131233520;
    public static final int vp_pause_selector = 2131233521;
    public static final int vp_play_normal = 2131233522;
    public static final int vp_play_pressed = 2131233523;
    public static final int vp_play_selector = 2131233524;
    public static final int vp_replay_normal = 2131233525;
    public static final int vp_replay_pressed = 2131233526;
    public static final int vp_replay_selector = 2131233527;
    public static final int vp_seek_thumb_normal = 2131233528;
    public static final int vp_seek_thumb_pressed = 2131233529;
    /**
     * The small_window_back names follow the same normal, pressed, selector order on 2131233530 to
     * 2131233532.
     */
    public static final int vp_small_window_back_normal = 2131233530;
    public static final int vp_small_window_back_pressed = 2131233531;
    public static final int vp_small_window_back_selector = 2131233532;
    public static final int vp_video_header_view_bg = 2131233533;
    /**
     * Highest value in the class at 2131233534; because each field is a separate constant,
     * appending or renumbering one leaves the others untouched, but any code that compiled against
     * an old number keeps that old number until rebuilt.
     */
    public static final int vp_volume = 2131233534;
}
