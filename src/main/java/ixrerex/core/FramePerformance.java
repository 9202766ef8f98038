/*
 * Immutable record of three integer frame figures (mean, min and max) with value equality. Its
 * hash code chains the fields through HashCombiner.
 */
package ixrerex.core;

public final class FramePerformance {
    public final int max;
    public final int mean;
    public final int min;

    /**
     * The no-argument form sets all three figures to zero.
     */
    public FramePerformance() {
        this.mean = 0;
        this.min = 0;
        this.max = 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FramePerformance)) {
            return false;
        }
        FramePerformance framePerformance = (FramePerformance) object;
        if (this.mean != framePerformance.mean) {
            return false;
        }
        if (this.min != framePerformance.min) {
            return false;
        }
        if (this.max != framePerformance.max) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // combineHash(min, mean * 31, 31) gives (31 * mean + min) * 31, and adding max makes 961 *
        // mean + 31 * min + max. For example, (mean 1, min 2, max 3) hashes to 1026.
        return Integer.hashCode(this.max) + HashCombiner.combineHash(this.min, Integer.hashCode(this.mean) * 31, 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FramePerformance(mean=").append(this.mean).append(", min=")
                .append(this.min).append(", max=").append(this.max).append(')').toString();
    }

    /**
     * Arguments come in the order mean, min, max, which differs from the order the fields are
     * declared in.
     */
    public FramePerformance(int mean, int min, int max) {
        this.mean = mean;
        this.min = min;
        this.max = max;
    }
}
