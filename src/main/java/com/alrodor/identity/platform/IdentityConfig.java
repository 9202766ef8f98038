/*
 * Keeps one shared IdentityConfig, created on first call to getInstance through a holder class,
 * whose public context field callers set and read.
 */
package com.alrodor.identity.platform;

import android.content.Context;

/**
 * Global identity verification configuration.
 */
public class IdentityConfig {

    public static final class SConfigHolder {
        public static final IdentityConfig instance = new IdentityConfig();
    }

    public Context context;

    public static IdentityConfig getInstance() {
        return SConfigHolder.instance;
    }

}
