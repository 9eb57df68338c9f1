/*
 * Holds integer identifiers for string resources, so code can name a piece of text by a constant
 * instead of a literal; the class keeps no state and is never instantiated, serving only as a
 * namespace of values that are fixed when it is compiled.
 */
package com.valdevia.permission.core;

/**
 * Every member is a static final int with a literal initializer, so each is a compile-time
 * constant that javac copies into any class that reads it; changing a value here reaches those
 * callers only after they are recompiled too.
 */
public final class R$string {
    /**
     * The constants are listed in ascending value order, which also matches alphabetical name
     * order, and every value in the class is distinct; within this prefix group the values run
     * consecutively, from 2131689475 up to 2131689501.
     */
    public static final int abc_action_bar_home_description = 2131689475;
    public static final int abc_action_bar_up_description = 2131689476;
    public static final int abc_action_menu_overflow_description = 2131689477;
    public static final int abc_action_mode_done = 2131689478;
    public static final int abc_activity_chooser_view_see_all = 2131689479;
    public static final int abc_activitychooserview_choose_application = 2131689480;
    public static final int abc_capital_off = 2131689481;
    public static final int abc_capital_on = 2131689482;
    public static final int abc_menu_alt_shortcut_label = 2131689483;
    public static final int abc_menu_ctrl_shortcut_label = 2131689484;
    public static final int abc_menu_delete_shortcut_label = 2131689485;
    public static final int abc_menu_enter_shortcut_label = 2131689486;
    public static final int abc_menu_function_shortcut_label = 2131689487;
    public static final int abc_menu_meta_shortcut_label = 2131689488;
    public static final int abc_menu_shift_shortcut_label = 2131689489;
    public static final int abc_menu_space_shortcut_label = 2131689490;
    public static final int abc_menu_sym_shortcut_label = 2131689491;
    public static final int abc_prepend_shortcut_label = 2131689492;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_toolbar_collapse_description = 2131689501;
    /**
     * Values are not contiguous across groups: this one jumps from 2131689501 to 2131689565, so no
     * code can compute an identifier by adding an offset to a neighbour.
     */
    public static final int app_name = 2131689565;
    public static final int permission_audio = 2131690255;
    public static final int permission_calendar = 2131690256;
    public static final int permission_camera = 2131690257;
    public static final int permission_contacts = 2131690258;
    /**
     * Gaps appear inside a prefix group as well, such as 2131690258 to 2131690263 here.
     */
    public static final int permission_desc_audio = 2131690263;
    public static final int permission_desc_camera = 2131690264;
    public static final int permission_desc_location = 2131690265;
    public static final int permission_desc_phone = 2131690266;
    public static final int permission_desc_storage = 2131690267;
    public static final int permission_dialog_tip = 2131690270;
    public static final int permission_location = 2131690276;
    public static final int permission_phone = 2131690280;
    public static final int permission_read_sms = 2131690283;
    public static final int permission_storage = 2131690285;
    public static final int permission_tip = 2131690288;
    public static final int permission_tip_overlay = 2131690289;
    public static final int permission_tip_splitter = 2131690290;
    public static final int permission_tip_write_settings = 2131690291;
    public static final int permission_tip_write_settings2 = 2131690292;
    public static final int search_menu_title = 2131690345;
    public static final int status_bar_notification_info_overflow = 2131690393;
    public static final int sure = 2131690399;

    /**
     * The private constructor, together with the final modifier, means the class can be neither
     * instantiated nor subclassed.
     */
    private R$string() {
    }
}
