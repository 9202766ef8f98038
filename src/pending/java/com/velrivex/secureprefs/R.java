package com.velrivex.secureprefs;

public final class R {
    public static final class string {

        public static final int app_name = 0x7f15010f;

        private string() {}
    }
}
