/*
 * Returns (second + rx) * lx, the add-then-multiply step that chains field hashes.
 */
package ixrerex.core;

public abstract class HashCombiner {
    public static int combineHash(int rx, int second, int lx) {
        return (second + Integer.hashCode(rx)) * lx;
    }
}
