/*
 * Keeps a growable list of primitive booleans in the array zzb, of which only the first zzc slots
 * are in use, and serves them through the List methods, boxing and unboxing at the edges. Each
 * mutating method here calls the inherited zza() before it changes anything. Appends go through
 * zze, inserts shift the tail right and removals shift it left. When addAll or equals receives
 * another zzdv, its array is read directly rather than element by element.
 */
package com.google.android.gms.internal.auth;

import androidx.credentials.playservices.controllers.GetRestoreCredential.b_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class zzdv extends zzdr implements RandomAccess, zzez, zzge {

    /**
     * An empty instance built from a zero-length array with the mutable flag false.
     */
    private static final zzdv zza;

    /**
     * Backing storage; slots from zzc onward are spare capacity and may still hold values left by
     * removals.
     */
    private boolean[] zzb;

    /**
     * Number of elements in use; the growth paths keep it within zzb.length.
     */
    private int zzc;

    public zzdv() {
        // Starts mutable, with room for ten elements and none in use.
        this(new boolean[10], 0, true);
    }

    /**
     * Builds the bounds message, e.g. index 5 on a list of 3 gives "Index:5, Size:3".
     */
    private final String zzf(int index) {
        int size = this.zzc;
        StringBuilder builder = new StringBuilder(35);
        builder.append("Index:");
        builder.append(index);
        builder.append(", Size:");
        builder.append(size);
        return builder.toString();
    }

    private final void zzg(int index) {
        // Valid positions for reading and replacing are 0 to zzc - 1; add at an index also accepts
        // zzc.
        if (index < 0 || index >= this.zzc) {
            throw new IndexOutOfBoundsException(this.zzf(index));
        }
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxing happens before any check, so null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        boolean value = (Boolean)element;
        zza();
        if (index >= 0) {
            int size = this.zzc;
            // An index equal to the size appends at the end.
            if (index <= size) {
                boolean[] values = this.zzb;
                if (size < values.length) {
                    // Room remains, so the tail shifts one slot right to open the gap, e.g.
                    // inserting at 1 in [a, b, c] moves b and c to slots 2 and 3.
                    System.arraycopy(values, index, values, index + 1, size - index);
                } else {
                    // Full: allocate a larger array sized by b_2.d and copy the head and the tail
                    // around the gap, so the gap is opened while growing.
                    boolean[] grown = new boolean[b_2.d(size, 3, 2, 1)];
                    System.arraycopy(values, 0, grown, 0, index);
                    System.arraycopy(this.zzb, index, grown, index + 1, this.zzc - index);
                    this.zzb = grown;
                }

                this.zzb[index] = value;
                ++this.zzc;
                ++this.modCount;
                return;
            }
        }

        // Reached for a negative index or one beyond the size.
        throw new IndexOutOfBoundsException(this.zzf(index));
    }

    @Override
    public final boolean add(Object element) {
        this.zze((Boolean)element);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.zza();
        byte[] unusedBytes = zzfa.zzd;
        // Forces a NullPointerException on a null collection before anything is read.
        collection.getClass();
        if (!(collection instanceof zzdv)) {
            // Other collection types are left to the superclass's addAll.
            return super.addAll(collection);
        } else {
            zzdv other = (zzdv)collection;
            int otherSize = other.zzc;
            if (otherSize == 0) {
                return false;
            } else {
                int size = this.zzc;
                // Guards the int sum against overflow; a combined size past Integer.MAX_VALUE is
                // reported as OutOfMemoryError.
                if (2147483647 - size >= otherSize) {
                    int newSize = size + otherSize;
                    boolean[] values = this.zzb;
                    if (newSize > values.length) {
                        // Grows to exactly the combined size, e.g. 8 elements in a 10-slot array
                        // plus 5 more gives a 13-slot array.
                        this.zzb = Arrays.copyOf(values, newSize);
                    }

                    // other.zzc is read before zzc is updated, so adding a list to itself copies
                    // only its original elements.
                    System.arraycopy(other.zzb, 0, this.zzb, this.zzc, other.zzc);
                    this.zzc = newSize;
                    ++this.modCount;
                    return true;
                } else {
                    throw new OutOfMemoryError();
                }
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof zzdv)) {
            // Lists of other types are compared by the superclass.
            return super.equals(other);
        } else {
            zzdv otherList = (zzdv)other;
            if (this.zzc != otherList.zzc) {
                return false;
            } else {
                boolean[] otherValues = otherList.zzb;
                // Only the first zzc slots count and spare capacity is ignored, so lists with
                // different array lengths can be equal.
                for(int i = 0; i < this.zzc; ++i) {
                    if (this.zzb[i] != otherValues[i]) {
                        return false;
                    }
                }
                return true;

            }
        }
    }

    @Override
    public final Object get(int index) {
        this.zzg(index);
        return this.zzb[index];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for(int i = 0; i < this.zzc; ++i) {
            // Folds from 1 with multiplier 31, mapping each boolean to an int through zzfa.zza.
            hash = hash * 31 + zzfa.zza(this.zzb[i]);
        }

        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        // null and non-Boolean values are never found and give -1.
        if (!(element instanceof Boolean)) {
            return -1;
        } else {
            boolean value = ((Boolean)element).booleanValue();
            int size = this.zzc;
            for(int i = 0; i < size; ++i) {
                if (this.zzb[i] == value) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public final Object remove(int index) {
        this.zza();
        this.zzg(index);
        boolean[] values = this.zzb;
        boolean removed = values[index];
        int size = this.zzc;
        // Removing the last element needs no shift; its old value stays in the now spare slot.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }

        --this.zzc;
        ++this.modCount;
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.zza();
        // Only fromIndex <= toIndex is checked here; other out-of-range indexes are rejected by
        // System.arraycopy.
        if (toIndex >= fromIndex) {
            boolean[] values = this.zzb;
            // Moves the tail down over the removed span, e.g. size 5 with range 1 to 3 copies
            // slots 3 and 4 into 1 and 2, leaving size 3.
            System.arraycopy(values, toIndex, values, fromIndex, this.zzc - toIndex);
            this.zzc -= toIndex - fromIndex;
            ++this.modCount;
        } else {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
    }

    @Override
    public final Object set(int index, Object element) {
        boolean value = (Boolean)element;
        this.zza();
        this.zzg(index);
        boolean[] values = this.zzb;
        boolean previous = values[index];
        values[index] = value;
        // modCount is left unchanged here, unlike add and remove.
        return previous;
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    @Override
    public final zzez zzd(int capacity) {
        // Returns a separate mutable copy with the requested capacity and the same elements; a
        // capacity below the size is rejected, e.g. size 4 with capacity 3 throws.
        if (capacity < this.zzc) {
            throw new IllegalArgumentException();
        } else {
            return new zzdv(Arrays.copyOf(this.zzb, capacity), this.zzc, true);
        }
    }

    public final void zze(boolean value) {
        this.zza();
        int size = this.zzc;
        boolean[] values = this.zzb;
        // Grows only when every slot is in use, to a length given by b_2.d.
        if (size == values.length) {
            int newCapacity = b_2.d(size, 3, 2, 1);
            boolean[] grown = new boolean[newCapacity];
            System.arraycopy(values, 0, grown, 0, size);
            this.zzb = grown;
        }

        boolean[] target = this.zzb;
        int position = this.zzc;
        this.zzc = position + 1;
        target[position] = value;
    }

    private zzdv(boolean[] values,
                 int size,
                 boolean mutable) {
        super(mutable);
        // Adopts the passed array itself; every caller here passes a freshly created one.
        this.zzb = values;
        this.zzc = size;
    }

    static {
        zza = new zzdv(new boolean[0], 0, false);
    }
}
