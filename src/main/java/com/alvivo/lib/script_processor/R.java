package com.alvivo.lib.script_processor;

/**
 * Application Resource Class
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131820855;

        private string() {
        }
    }
}
