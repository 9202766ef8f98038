/*
 * Reads the first length bytes of the array field zza inherited from zzec, with a bounds-checked
 * read in zza, an unchecked read in zzb, a start position of 0 from zzc and the length from zzd;
 * the offset argument is not used.
 */
package com.google.android.gms.internal.auth;

final class zzdz extends zzec {

    private final int zzc;

    public zzdz(byte[] bytes, int offset, int length) {
        super(bytes);
        zzef.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int index) {
        int length = this.zzc;
        // One test catches both bad cases: a negative index sets the sign bit of the OR, and index
        // >= length makes the difference negative, e.g. length 4 with index 4 gives -1.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                StringBuilder builder = new StringBuilder(22);
                builder.append("Index < 0: ");
                builder.append(index);
                throw new ArrayIndexOutOfBoundsException(builder.toString());
            } else {
                StringBuilder builder = new StringBuilder(40);
                builder.append("Index > length: ");
                builder.append(index);
                builder.append(", ");
                builder.append(length);
                throw new ArrayIndexOutOfBoundsException(builder.toString());
            }
        } else {
            return this.zza[index];
        }
    }

    @Override
    public final byte zzb(int index) {
        return this.zza[index];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
