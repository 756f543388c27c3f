package com.alvivo.lib.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher = 2131231224;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131820855;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131886092;
        public static int AppTheme = 2131886093;

        private style() {
        }
    }
}
