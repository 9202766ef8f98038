/*
 * Maps rotation modes to degrees and clamps copy size to what both buffers' crop rectangles can
 * hold.
 */
package io.github.garvitia.libyuv

import kotlin.math.min

enum class RotateMode(val degrees: Int) {
    /** No rotation */
    ROTATE_0(0),

    /** Rotate 90 degrees */
    ROTATE_90(90),

    /** Rotate 180 degrees */
    ROTATE_180(180),

    /** Rotate 270 degrees */
    ROTATE_270(270),
    ;

    /**
     * For 90 or 270 the axes swap, so source height is capped by destination width: src 640x480,
     * dst 480x640 gives min(480, 480) = 480.
     */
    internal fun calculateHeight(src: Buffer, dst: Buffer): Int = when (this) {
        ROTATE_0, ROTATE_180 -> min(src.cropRect.height(), dst.cropRect.height())
        ROTATE_90, ROTATE_270 -> min(src.cropRect.height(), dst.cropRect.width())
    }

    internal fun calculateWidth(src: Buffer, dst: Buffer): Int = when (this) {
        ROTATE_0, ROTATE_180 -> min(src.cropRect.width(), dst.cropRect.width())
        ROTATE_90, ROTATE_270 -> min(src.cropRect.width(), dst.cropRect.height())
    }
}
