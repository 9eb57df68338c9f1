/*
 * Holds named int constants for string entries: the library's own share, dialog and status
 * messages alongside action-bar, menu and search-view labels. Callers read these fields by name
 * and never create an instance. Each field is a compile-time constant, so Java copies its value
 * into any class that reads it when that class compiles; changing a number here has no effect on
 * callers until they are recompiled.
 */
package com.valdevia.share.core;

public final class R$string
{
  /**
   * The abc_ fields run one apart, from 2131689475 here to 2131689501 at the toolbar collapse
   * entry. That makes 27 consecutive values, and code elsewhere may rely on the exact numbers.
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
   * The sequence breaks here: 2131689565 follows 2131689501, a gap of 64. Values therefore cannot
   * be derived by counting fields in this class.
   */
  public static final int app_name = 2131689565;
  public static final int cancel = 2131689593;
  public static final int copy_link_share_get_content_failed = 2131689615;
  public static final int copy_link_share_get_content_success = 2131689616;
  public static final int email_share_get_content_failed = 2131689766;
  /**
   * These two adjacent values differ by one, 2131690303 and 2131690304. Every field has its own
   * value, so a duplicate added while editing would make two names indistinguishable.
   */
  public static final int puberr = 2131690303;
  public static final int pubok = 2131690304;
  public static final int search_menu_title = 2131690345;
  /**
   * The share_ fields mostly rise by one. 2131690375 is skipped between share_qq_nocontent and
   * share_wx_nocontent, and 2131690357 between share_check_wechat_version and share_dialog_car.
   */
  public static final int share_base_request_content = 2131690354;
  public static final int share_check_dingding_version = 2131690355;
  public static final int share_check_wechat_version = 2131690356;
  public static final int share_dialog_car = 2131690358;
  public static final int share_dialog_car_other = 2131690359;
  public static final int share_dialog_dingding = 2131690360;
  public static final int share_dialog_email = 2131690361;
  public static final int share_dialog_gengduo = 2131690362;
  public static final int share_dialog_lianjie = 2131690363;
  public static final int share_dialog_qq = 2131690364;
  public static final int share_dialog_qq_zone = 2131690365;
  public static final int share_dialog_sms = 2131690366;
  public static final int share_dialog_weibo = 2131690367;
  public static final int share_dialog_wx = 2131690368;
  public static final int share_dialog_wx_circle = 2131690369;
  public static final int share_image_too_large = 2131690370;
  public static final int share_network_error_tips = 2131690371;
  public static final int share_pls_install_dingding = 2131690372;
  public static final int share_pls_install_wechat = 2131690373;
  public static final int share_qq_nocontent = 2131690374;
  public static final int share_wx_nocontent = 2131690376;
  public static final int status_bar_notification_info_overflow = 2131690393;
  public static final int v4_share = 2131690423;

  /**
   * The private constructor keeps any caller from creating an instance. Together with the final
   * class, this leaves the static fields as the only way to use the type.
   */
  private R$string() {}
}
