package com.zalbetro.sdk.manager;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int dialog_window_bg = 0x7f030000;
        public static final int jf_group = 0x7f030001;
        public static final int jf_realname_bg = 0x7f030002;
        public static final int jf_realname_bt_h = 0x7f030003;
        public static final int jf_realname_bt_n = 0x7f030004;
        public static final int jf_user_icon = 0x7f030005;
        public static final int jfsdk_anti_addiction_layout_bg = 0x7f030006;
        public static final int jfsdk_border_btn_bg = 0x7f030007;
        public static final int jfsdk_btn_bg = 0x7f030008;
        public static final int jfsdk_realname_bt = 0x7f030009;
        public static final int jfsdk_tvbutton_bg = 0x7f03000a;
        public static final int jfsdk_tvbutton_bg_zong = 0x7f03000b;

        private drawable() {
        }
    }

    public static final class id {
        public static final int health_info = 0x7f04000f;
        public static final int jfsdk_confirm = 0x7f040015;
        public static final int jfsdk_exit = 0x7f040016;
        public static final int privacy_webView = 0x7f040020;
        public static final int real_name_user_icon = 0x7f040021;
        public static final int real_number_user_icon = 0x7f040022;
        public static final int sdk_et_user_cardnumber = 0x7f040023;
        public static final int sdk_et_user_realname = 0x7f040024;
        public static final int sdk_tv_button_privacy_confirm = 0x7f040025;
        public static final int sdk_tvbutton_exit_game = 0x7f040026;
        public static final int sdk_tvbutton_open_setting = 0x7f040027;
        public static final int sdk_tvbutton_play_sometime = 0x7f040028;
        public static final int sdk_tvbutton_realname_commit = 0x7f040029;
        public static final int sdk_tvbutton_to_open_jurisdiction = 0x7f04002a;
        public static final int sdk_webview_activity = 0x7f04002b;

        private id() {
        }
    }

    public static final class layout {
        public static final int jf_blank_layout = 0x7f050001;
        public static final int jf_sdk_dialog_get_permission_tip = 0x7f050002;
        public static final int jf_sdk_dialog_real_name_certification = 0x7f050003;
        public static final int jf_sdk_privacy_layout = 0x7f050004;
        public static final int jf_sdk_webview_activity = 0x7f050005;
        public static final int jfsdk_dialog_health_tip = 0x7f050006;
        public static final int sdk_dialog_exit_game = 0x7f050007;
        public static final int sdk_dialog_exit_game_switchaccout = 0x7f050008;
        public static final int sdk_dialog_get_permission_faild = 0x7f050009;

        private layout() {
        }
    }

    public static final class style {
        public static final int JFDialog = 0x7f080001;
        public static final int JFDialog_Common = 0x7f080002;
        public static final int JFDialog_Loading = 0x7f080003;
        public static final int JFDialog_Login = 0x7f080004;
        public static final int JFPopViewStyle = 0x7f080005;

        private style() {
        }
    }
}
