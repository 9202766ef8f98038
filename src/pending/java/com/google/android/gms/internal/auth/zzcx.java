/*
 * Converts a flag's raw string value to a Double, logging and returning null when
 * Double.parseDouble rejects it; the constructor ignores its last argument and passes true upward.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

final class zzcx extends zzdc {

    public zzcx(zzcz factory,
         String name,
         Double defaultValue,
         boolean ignoredFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object value) {
        try {
            return Double.parseDouble((String)value);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + this.zzc + ": " + (String) value);
            return null;
        }
    }
}
