/*
 * Value type that pairs an integer encoding with a bit depth. It has eight preset constants made
 * in the static block and one check for 10-bit HDR. Equality and hashing use both fields, while
 * toString adds the identity hash and a label from Companion.
 */
package ixrerex.core;

import com.ixrerex.commons.camera.renderer.graphics.DynamicRange$Companion;

public final class DynamicRange {
    public static final DynamicRange$Companion Companion = new DynamicRange$Companion(null);
    public static final DynamicRange dolbyVision10;
    public static final DynamicRange dolbyVision8;
    public static final DynamicRange hdr10Hlg;
    public static final DynamicRange hdr10Pq;
    public static final DynamicRange hlg10;
    public static final DynamicRange pq10;
    public static final DynamicRange sdr8;
    public static final DynamicRange undefined;
    public final int bitDepth;
    public final int encoding;

    static {
        // Each preset has its own (encoding, bitDepth) pair. dolbyVision10 and dolbyVision8 share
        // encoding 6 and differ only in depth, so equals tells them apart by bitDepth alone.
        DynamicRange dynamicRange = new DynamicRange(0, 0);
        undefined = dynamicRange;
        sdr8 = new DynamicRange(1, 8);
        hlg10 = new DynamicRange(2, 10);
        pq10 = new DynamicRange(3, 10);
        hdr10Pq = new DynamicRange(4, 10);
        hdr10Hlg = new DynamicRange(5, 10);
        dolbyVision10 = new DynamicRange(6, 10);
        dolbyVision8 = new DynamicRange(6, 8);
    }

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    // True for a 10-bit range whose encoding is set and is neither 1 nor 2.
    public final boolean isHdr10Bit() {
        int encoding = this.encoding;
        // Traced through the presets: pq10, hdr10Pq, hdr10Hlg and dolbyVision10 pass, while hlg10
        // fails on encoding 2 and sdr8, dolbyVision8 and undefined fail on depth or encoding.
        if (encoding != 0 && encoding != 2) {
            int bitDepth = this.bitDepth;
            if (bitDepth != 0 && encoding != 1 && bitDepth == 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof DynamicRange) {
            DynamicRange dynamicRange = (DynamicRange) object;
            if (this.encoding == dynamicRange.encoding && this.bitDepth == dynamicRange.bitDepth) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so this computes ((encoding ^ 0xf4243) * 1000003)
        // ^ bitDepth, and int overflow wraps.
        return (this.encoding ^ 0xf4243) * 1000003 ^ this.bitDepth;
    }

    @Override
    public final String toString() {
        // The identity hash makes the text differ between instances that are equal, so compare by
        // fields, not by this string.
        return android.support.v4.media.a_2.o(new StringBuilder("DynamicRange@")
                .append(Integer.toHexString(System.identityHashCode(this))).append("{encoding=")
                .append(DynamicRange$Companion._access$getEncodingLabel(Companion, this.encoding)).append(", bitDepth="), this.bitDepth, '}');
    }
}
