package com.galvolor.wechat;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int default_loading = 0x7F070075;
        public static final int loading_progress = 0x7F07009A;
        public static final int shape_default_loading = 0x7F0700C3;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_default_loading = 0x7F0B0041;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7F0F001C;
    }
}
