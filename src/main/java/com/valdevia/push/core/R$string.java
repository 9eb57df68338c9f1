/*
 * Holds a fixed table of named int constants in a final class that cannot be instantiated, so
 * callers only read its static fields. Each field is a static final int with a constant
 * initializer, so Java copies its value into any class that uses it when that class is compiled.
 * Changing a number here therefore has no effect elsewhere until the using classes are recompiled.
 * Every value in the table is distinct.
 */
package com.valdevia.push.core;



public final class R$string {
		public static final int app_name = 2131689565;
		
		public static final int search_menu_title = 2131690345;

		public final static int status_bar_notification_info_overflow = 2131690393;
		public static final int push_cat_head = 2131690307;
		public static final int push_cat_body = 2131690306;
		public static final int sure = 2131690399;
		public static final int system_default_channel = 2131690403;
		public static final int security_public_key = 2131690347;
		
		public static final int umeng_p_btn_detail = 2131690419;
		
		/**
		 * The seven hms_ values cover the range 2131689936 to 2131689942 exactly once each, though
		 * they are declared out of order; for example, hms_apk_not_installed_hints takes the
		 * lowest value, 2131689936.
		 */
		public static final int hms_push_channel = 2131689941;
		public static final int hms_is_spoof = 2131689940;
		public static final int hms_confirm = 2131689939;
		public static final int hms_apk_not_installed_hints = 2131689936;
		public static final int hms_spoof_hints = 2131689942;
		
		public static final int hms_bindfaildlg_title = 2131689938;
		public static final int hms_bindfaildlg_message = 2131689937;

        /**
         * From here the values rise by one per line, from 2131689475 to 2131689501, so these 27
         * fields form one run with no gaps; inserting a field in the middle would break that run.
         */
        public final static int abc_action_bar_home_description = 2131689475;
        public final static int abc_action_bar_up_description = 2131689476;
        public final static int abc_action_menu_overflow_description = 2131689477;
        public final static int abc_action_mode_done = 2131689478;
        public final static int abc_activity_chooser_view_see_all = 2131689479;
        public final static int abc_activitychooserview_choose_application = 2131689480;
        public final static int abc_capital_off = 2131689481;
        public final static int abc_capital_on = 2131689482;
        public final static int abc_menu_alt_shortcut_label = 2131689483;
        public final static int abc_menu_ctrl_shortcut_label = 2131689484;
        public final static int abc_menu_delete_shortcut_label = 2131689485;
        public final static int abc_menu_enter_shortcut_label = 2131689486;
        public final static int abc_menu_function_shortcut_label = 2131689487;
        public final static int abc_menu_meta_shortcut_label = 2131689488;
        public final static int abc_menu_shift_shortcut_label = 2131689489;
        public final static int abc_menu_space_shortcut_label = 2131689490;
        public final static int abc_menu_sym_shortcut_label = 2131689491;
        public final static int abc_prepend_shortcut_label = 2131689492;
        public final static int abc_search_hint = 2131689493;
        public final static int abc_searchview_description_clear = 2131689494;
        public final static int abc_searchview_description_query = 2131689495;
        public final static int abc_searchview_description_search = 2131689496;
        public final static int abc_searchview_description_submit = 2131689497;
        public final static int abc_searchview_description_voice = 2131689498;
        public final static int abc_shareactionprovider_share_with = 2131689499;
        public final static int abc_shareactionprovider_share_with_application = 2131689500;
        public final static int abc_toolbar_collapse_description = 2131689501;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder for the static fields.
     */
    private R$string() {}
}
