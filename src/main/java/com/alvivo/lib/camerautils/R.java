package com.alvivo.lib.camerautils;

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

    public static final class drawable {
        public static int ic_gps_off_white_36dp = 2131231217;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int camera_again = 2131820889;
        public static int camera_cancel = 2131820890;
        public static int camera_shooting = 2131820891;
        public static int camera_stop = 2131820892;
        public static int camera_title = 2131820893;
        public static int view_finder_guide_message = 2131822912;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886093;

        private style() {
        }
    }
}
