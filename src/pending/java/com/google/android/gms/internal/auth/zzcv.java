/*
 * Converts a flag's raw string value to a Long, logging under PhenotypeFlag and returning null
 * when it does not parse; the last constructor argument is ignored.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

final class zzcv extends zzdc {

    public zzcv(zzcz factory,
         String name,
         Long defaultValue,
         boolean ignoredFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object value) {
        try {
            return Long.parseLong((String)value);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + this.zzc + ": " + (String)value);
            return null;
        }
    }
}
