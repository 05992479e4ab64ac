package com.zalbetro.base;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int jfsdk_anti_addiction_layout_bg = 0x7f030006;
        public static final int jfsdk_tvbutton_bg = 0x7f03000a;
        public static final int jfsdk_tvbutton_bg_zong = 0x7f03000b;

        private drawable() {}
    }
    public static final class id {
        public static final int privacy_webView = 0x7f040020;
        public static final int sdk_tv_button_privacy_confirm = 0x7f040025;
        public static final int sdk_tvbutton_exit_game = 0x7f040026;
        public static final int sdk_tvbutton_play_sometime = 0x7f040028;
        public static final int sdk_webview_activity = 0x7f04002b;

        private id() {}
    }
    public static final class layout {
        public static final int jf_sdk_privacy_layout = 0x7f050004;
        public static final int jf_sdk_webview_activity = 0x7f050005;
        public static final int sdk_dialog_exit_game = 0x7f050007;
        public static final int sdk_dialog_exit_game_switchaccout = 0x7f050008;

        private layout() {}
    }

}
