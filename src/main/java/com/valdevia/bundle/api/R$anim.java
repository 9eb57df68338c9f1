/*
 * Holds int identifiers for animation resources as compile-time constants, one field per name, so
 * other code can refer to an animation by a field instead of a literal number. Because each field
 * is a static final int set from a constant, the Java compiler inlines its value into any class
 * that reads it, so changing a number here only reaches code that is recompiled.
 */
package com.valdevia.bundle.api;

/**
 * Declared final so it cannot be subclassed, since it only groups static constants.
 */
public final class R$anim
{

	/**
	 * The private constructor stops instances from being made, leaving the static fields as the
	 * only way to use the class.
	 */
	private R$anim()
	{
	}

	/**
	 * Every value here is distinct and the values rise in declaration order, but not always by
	 * one: some numbers in the sequence are skipped, so code must not derive one identifier by
	 * adding an offset to another.
	 */
	public static final int abc_fade_in = 0x7f010000;
	public static final int abc_fade_out = 0x7f010001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
	public static final int abc_popup_enter = 0x7f010003;
	public static final int abc_popup_exit = 0x7f010004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
	public static final int abc_slide_in_bottom = 0x7f010006;
	public static final int abc_slide_in_top = 0x7f010007;
	public static final int abc_slide_out_bottom = 0x7f010008;
	public static final int abc_slide_out_top = 0x7f010009;
	public static final int abc_tooltip_enter = 0x7f01000a;
	public static final int abc_tooltip_exit = 0x7f01000b;
	/**
	 * The sequence jumps from 0x7f01000b to 0x7f01000e here, so the two values in between belong
	 * to no field in this class.
	 */
	public static final int ajx3_pull_to_refresh_anim = 0x7f01000e;
	public static final int amap_navi_anim_pop_bottom_enter = 0x7f01000f;
	public static final int amap_navi_anim_pop_bottom_exit = 0x7f010010;
	public static final int amap_navi_autonavi_bottom_in = 0x7f010011;
	public static final int amap_navi_autonavi_bottom_out = 0x7f010012;
	/**
	 * Another gap: 0x7f010013 and 0x7f010014 are skipped after 0x7f010012.
	 */
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;
	public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;
	public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;
	public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;
	public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;
	public static final int face_liveness_leftout = 0x7f010021;
	public static final int face_liveness_progress_circle_shape = 0x7f010022;
	public static final int face_liveness_rightin = 0x7f010023;
	public static final int face_slide_in_left = 0x7f010024;
	public static final int face_slide_in_right = 0x7f010025;
	public static final int face_slide_out_left = 0x7f010026;
	public static final int face_slide_out_right = 0x7f010027;
	public static final int fragment_close_enter = 0x7f010028;
	public static final int fragment_close_exit = 0x7f010029;
	public static final int fragment_fade_enter = 0x7f01002a;
	public static final int fragment_fade_exit = 0x7f01002b;
	public static final int fragment_fast_out_extra_slow_in = 0x7f01002c;
	public static final int fragment_open_enter = 0x7f01002d;
	public static final int fragment_open_exit = 0x7f01002e;
	/**
	 * Four values, 0x7f01002f through 0x7f010032, are skipped before this one.
	 */
	public static final int progress_circle_shape = 0x7f010033;
	public static final int rp_anim_face_bottom_in = 0x7f010034;
	public static final int rp_anim_face_bottom_out = 0x7f010035;
	public static final int rp_anim_face_left_in = 0x7f010036;
	public static final int rp_anim_face_left_out = 0x7f010037;
	public static final int rp_anim_face_right_in = 0x7f010038;
	public static final int rp_anim_face_right_out = 0x7f010039;
	public static final int rp_anim_face_top_in = 0x7f01003a;
	public static final int rp_anim_face_top_out = 0x7f01003b;
	public static final int text_swicher_alpha_in = 0x7f01003c;
	public static final int text_swicher_alpha_out = 0x7f01003d;
	public static final int text_swicher_in = 0x7f01003e;
	public static final int text_swicher_out = 0x7f01003f;
}
