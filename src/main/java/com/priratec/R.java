package com.priratec;

/**
 * wrapper for resource IDs
 */
public final class R {

    private R() {  }
    public final static class raw {
        public static int beep_2 = 2131755009;
        public static int dingdong = 2131755012;
        public static int fail = 2131755014;
        public static int success = 2131755038;

        private raw() { }
    }
}
