package io.github.garvitia.libyuv

import android.graphics.Rect

/**
 * An image buffer of the libyuv wrapper; [cropRect] is the part of the image that operations use.
 */
interface Buffer {
    val cropRect: Rect
}
