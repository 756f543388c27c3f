package com.alvivo.lib.menu;

public final class R {
    private R() {
    }

    public static final class style {
        public static int AppBaseTheme;
        public static int AppTheme;
        private style() {
        }

        static {
            R.style.AppBaseTheme = 2131886092;
            R.style.AppTheme = 2131886093;
        }
    }

    public static final class drawable {
        public static int ic_launcher;
        private drawable() {
        }

        static {
            R.drawable.ic_launcher = 2131231224;
        }
    }

    public static final class string {
        public static int app_name;
        private string() {
        }

        static {
            R.string.app_name = 2131820855;
        }
    }
}
