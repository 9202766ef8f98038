/*
 * Converts a flag's raw value to a Boolean by matching it against two zcb patterns, the first
 * giving true and the second false; anything else is logged and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

final class zzcw extends zzdc {

    public zzcw(zzcz factory,
         String name,
         Boolean defaultValue,
         boolean ignoredFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object zza(Object value) {
        if (zzcb.zzc.matcher((CharSequence)value).matches()) {
            return true;
        } else if (zzcb.zzd.matcher((CharSequence)value).matches()) {
            return false;
        } else {
            Log.e("PhenotypeFlag", "Invalid boolean value for " + this.zzc + ": " + (String)value);
            return null;
        }
    }
}
