/*
 * Immutable integer pair, with value equality and a hash code over both fields.
 */
package ixrerex.core;

public final class Bounds {
    public final int max;
    public final int min;

    public Bounds(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) object;
        // Both fields must match for equality, so Bounds(1, 2) and Bounds(2, 1) are different.
        if (this.min != bounds.min) {
            return false;
        }
        if (this.max != bounds.max) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the result is 31 * min + max. For example,
        // Bounds(1, 2) hashes to 33. Large values wrap on int overflow.
        return Integer.hashCode(this.max) + (Integer.hashCode(this.min) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Bounds(min=").append(this.min).append(", max=").append(this.max).append(')').toString();
    }
}
