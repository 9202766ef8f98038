/*
 * Animation state that carries a hold-still time. Equality and hash use only that value.
 */
package ixrerex.dui;

public final class HoldStill extends AnimationState {
    public final long time;

    public HoldStill(long time) {
        this.time = time;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoldStill)) {
            return false;
        }
        return this.time == ((HoldStill) obj).time;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.time);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.camera.core.impl.k.o(new StringBuilder("HoldStill(time="), this.time, ')');
    }
}
