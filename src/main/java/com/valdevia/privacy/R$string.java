/*
 * Holds integer identifiers for string resources as static constants, so other code can refer to
 * each string by field name; the class has no behaviour and no instances. Most fields are
 * compile-time constants with inline values, while four blank finals get their values in the
 * static initializer, which runs once when the class is first initialized. Callers only read the
 * fields, and the language's class initialization makes sure every value is set before any read
 * from another class.
 */
package com.valdevia.privacy;

/**
 * Final and with a private constructor, so it serves purely as a namespace of constants.
 */
public final class R$string {
  /**
   * The abc_ identifiers run consecutively, one apart, from 2131689475 here to 2131689501 for the
   * toolbar collapse description.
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
   * Blank final: it has no initializer here, so it is not a compile-time constant and readers
   * fetch its value at run time instead of having it inlined; the static block must assign it
   * exactly once or the class will not compile.
   */
  public static final int agreement_desc;
  
  public static final int app_name = 2131689565;
  
  /**
   * Assigned 2131689631 in the static block, one less than ddd_permission_agreement_title at
   * 2131689632.
   */
  public static final int ddd_permission_agreement_text;
  
  public static final int ddd_permission_agreement_title = 2131689632;
  
  public static final int ddd_permission_tips_content = 2131689633;
  
  public static final int permission_agree_and_grant = 2131690249;
  
  public static final int permission_agreement_privacy = 2131690250;
  
  public static final int permission_agreement_register = 2131690251;
  
  /**
   * Assigned 2131690252 in the static block, which fills the gap between
   * permission_agreement_register at 2131690251 and permission_agreement_title at 2131690253.
   */
  public static final int permission_agreement_text;
  
  public static final int permission_agreement_title = 2131690253;
  
  public static final int permission_agreement_user = 2131690254;
  
  public static final int permission_ddd_agreement_user = 2131690259;
  
  public static final int permission_ddd_privacy = 2131690260;
  
  public static final int permission_ddd_software_agreement = 2131690261;
  
  public static final int permission_ddd_software_privacy = 2131690262;
  
  public static final int permission_device_info_content = 2131690268;
  
  public static final int permission_device_info_title = 2131690269;
  
  public static final int permission_location_content = 2131690277;
  
  public static final int permission_location_title = 2131690278;
  
  public static final int permission_no_use = 2131690279;
  
  public static final int permission_photo_content = 2131690281;
  
  public static final int permission_photo_title = 2131690282;
  
  /**
   * Assigned 2131690284 in the static block, between permission_photo_title at 2131690282 and
   * permission_storage_content at 2131690286.
   */
  public static final int permission_serve_agreement_title;
  
  public static final int permission_storage_content = 2131690286;
  
  public static final int permission_storage_title = 2131690287;
  
  public static final int permission_tips_btn_again = 2131690293;
  
  public static final int permission_tips_btn_exit = 2131690294;
  
  public static final int permission_tips_content = 2131690295;
  
  public static final int permission_tips_title = 2131690296;
  
  public static final int permission_top_desc = 2131690297;
  
  public static final int permission_welcome = 2131690298;
  
  public static final int search_menu_title = 2131690345;
  
  public static final int status_bar_notification_info_overflow = 2131690393;
  
  public static final int sure = 2131690399;
  
  /**
   * Private, so no instance is ever created; every member is accessed statically.
   */
  private R$string() {}
  
  static {
    // Each of the four blank finals gets its single assignment here. Their order does not matter,
    // since no assignment depends on another field.
    agreement_desc = 2131689510;
    permission_agreement_text = 2131690252;
    permission_serve_agreement_title = 2131690284;
    ddd_permission_agreement_text = 2131689631;
  }
}
