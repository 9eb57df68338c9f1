/*
 * Holds a fixed int identifier for each named text entry; other code can pass these numbers around
 * in place of the text itself, and the class has no state or behavior beyond the constants.
 */
package com.valdevia.bundle.migrate.core;

public final class R$string
{
    
    /**
     * The private constructor stops any instance being made, and the final class cannot be
     * subclassed, so the constants are reachable only through static access.
     */
    private R$string()
    {
    }

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that
     * references it; changing a number here has no effect on those classes until they are
     * recompiled too.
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
    public static final int app_name = 2131689565;
    public static final int cp_dialog_back_cancel = 2131689617;
    public static final int cp_dialog_back_confirm = 2131689618;
    public static final int cp_dialog_back_msg = 2131689619;
    public static final int cp_dialog_back_msg_fail = 2131689620;
    public static final int cp_down_des = 2131689621;
    /**
     * Declaration order does not set the values: this one lies outside the run of its neighbours,
     * so callers must use the constant by name and never work out an identifier from its position
     * or from adjacent values.
     */
    public static final int network_error_msg = 2131690237;
    public static final int cp_down_fail_call_phone = 2131689622;
    public static final int cp_down_fail_des = 2131689623;
    public static final int cp_down_load_fail = 2131689624;
    public static final int cp_down_load_fail_retry = 2131689625;
    public static final int cp_down_load_fail_retry_btn = 2131689626;
    public static final int cp_down_loading = 2131689627;
    public static final int cp_down_tip = 2131689628;
    public static final int down_load_bundle_rollback = 2131689648;
    public static final int down_load_bundle_rollback_msg = 2131689649;
    public static final int down_load_fourInOne = 2131689650;
    public static final int search_menu_title = 2131690345;
    public static final int sure = 2131690399;

    /**
     * This field, like every other here, is static and final, so it is read without an instance
     * and cannot be reassigned at run time.
     */
    public static final int status_bar_notification_info_overflow = 2131690393;
}
