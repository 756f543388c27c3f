package com.alvivo.lib.items;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher = 2131231224;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131820855;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseTheme = 2131886092;
        public static int AppTheme = 2131886093;
    }
}
