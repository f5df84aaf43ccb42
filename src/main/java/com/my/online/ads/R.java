package com.my.online.ads;

public final class R {

    public static final class drawable {
        public static final int ic_action_search=0x7f020025;
        public static final int ic_launcher=0x7f020028;
    }

    public static final class menu {
        public static final int activity_main=0x7f0b0000;
    }

    public static final class layout {
        public static final int activity_main=0x7f030001;
        public static final int online_add_dialog_close =0x7f030005;
        public static final int online_add_dialog_generic=0x7f030006;
    }

    public static final class id {
        public static final int online_add_webview =0x7f090025;
        public static final int online_add_title =0x7f090022;
        public static final int online_add_yes   =0x7f090023;
        public static final int online_add_no    =0X7f090024;
        public static final int online_add_disable = 0x7f090026;
        public static final int online_add_close   = 0x7f090027;

    }

    public static final class string {
        public static final int menu_settings=0x7f06001d;
        public static final int hello_world=0x7f060002;
        public static final int title_activity_main=0x7f06001e;
        public static final int app_name=0x7f060000;
    }
    
    public static final class style {
        public static final int AppTheme=0x7f070001;
    }
}
