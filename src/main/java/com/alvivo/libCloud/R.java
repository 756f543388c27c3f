package com.alvivo.libCloud;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int my_cert = 2131755026;

        private raw() {
        }
    }
}
