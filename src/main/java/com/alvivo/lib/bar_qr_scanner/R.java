package com.alvivo.lib.bar_qr_scanner;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;

        private color() {
        }
    }

    public static final class id {
        public static int scanner_view = 2131364020;
        public static int scanner_view_layout = 2131364021;

        private id() {
        }
    }

    public static final class layout {
        public static int view_layout = 2131558992;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820855;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886093;

        private style() {
        }
    }
}
