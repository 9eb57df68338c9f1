package com.valdevia.permission.core;

/**
 * The permission module's layout and ids, with the values of the app's R (its strings and
 * drawables stay in R$string and R$drawable).
 */
public final class R {
    public static final class layout {
        public static final int permission_desc_layout = com.autonavi.minimap.common.R.layout.permission_desc_layout;
    }

    public static final class id {
        public static final int tvPermissionName = com.autonavi.minimap.common.R.id.tvPermissionName;
        public static final int tvPermissionDesc = com.autonavi.minimap.common.R.id.tvPermissionDesc;
        public static final int llIncludePermission = com.autonavi.minimap.common.R.id.llIncludePermission;
    }
}
