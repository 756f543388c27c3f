package com.alvivo.libKhons;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int khons_settings_5g = 2131755022;

        private raw() {
        }
    }
}
