/*
 * Immutable model for one camera challenge step. It holds an integer min/max pair, two float
 * thresholds and a hold-still time, with value equality and a hash over all five fields. Companion
 * is created once at class load.
 */
package ixrerex.core;

import com.ixrerex.core.model.StaticModel;
import com.ixrerex.core.models.CameraChallengePart$Companion;

public final class CameraChallengePart implements StaticModel {
    public static final CameraChallengePart$Companion Companion = new CameraChallengePart$Companion(null);
    public final float coolDownThreshold;
    public final long holdStillTime;
    public final int max;
    public final int min;
    public final float setupThreshold;

    public CameraChallengePart(int min, int max, float setupThreshold, float coolDownThreshold, long holdStillTime) {
        this.min = min;
        this.max = max;
        this.setupThreshold = setupThreshold;
        this.coolDownThreshold = coolDownThreshold;
        this.holdStillTime = holdStillTime;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CameraChallengePart)) {
            return false;
        }
        CameraChallengePart cameraChallengePart = (CameraChallengePart) object;
        if (this.min != cameraChallengePart.min) {
            return false;
        }
        if (this.max != cameraChallengePart.max) {
            return false;
        }
        // Float.compare is used instead of ==, so two NaN thresholds count as equal and 0.0 and
        // -0.0 count as different. This matches what Float.hashCode does.
        if (Float.compare(this.setupThreshold, cameraChallengePart.setupThreshold) != 0) {
            return false;
        }
        if (Float.compare(this.coolDownThreshold, cameraChallengePart.coolDownThreshold) != 0) {
            return false;
        }
        return this.holdStillTime == cameraChallengePart.holdStillTime;
    }

    @Override
    public final int hashCode() {
        // Applies the 31-multiplier chain over min, max, setupThreshold, coolDownThreshold and
        // holdStillTime in that order. combineHash supplies the first step, (31 * min + max) * 31.
        // Each later field's hash is added and the sum is multiplied by 31 again, except for
        // holdStillTime, which is added last.
        return Long.hashCode(this.holdStillTime) + ((Float.hashCode(this.coolDownThreshold) + ((Float.hashCode(this.setupThreshold) + HashCombiner.combineHash(this.max, Integer.hashCode(this.min) * 31, 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return androidx.camera.core.impl.k.o(new StringBuilder("CameraChallengePart(min=").append(this.min).append(", max=")
                .append(this.max).append(", setupThreshold=").append(this.setupThreshold).append(", coolDownThreshold=").append(this.coolDownThreshold)
                .append(", holdStillTime="), this.holdStillTime, ')');
    }
}
