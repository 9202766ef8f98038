/*
 * Context wrapper that applies a theme and fixes the configuration: any override configuration
 * later applied to it is first overwritten with the one given at construction.
 */
package com.alrodor.identity.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

class IntlFaceBaseActivity$2 extends ContextThemeWrapper {
    final Configuration newCon;

    public IntlFaceBaseActivity$2(Context context, int i, Configuration configuration) {
        super(context, i);
        this.newCon = configuration;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        if (configuration != null) {
            configuration.setTo(this.newCon);
        }
        super.applyOverrideConfiguration(configuration);
    }
}
