package com.alvivo.libXcalMobile;

public final class R {
    private R() {
    }

    public static final class string {
        public static int sys_xcal_mobile_comment = 2131822717;
        public static int sys_xcal_mobile_ok = 2131822718;
        public static int sys_xcal_mobile_title = 2131822719;

        private string() {
        }
    }
}
