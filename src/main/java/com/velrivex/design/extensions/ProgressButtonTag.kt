/*
 * A file-private immutable holder for an optional animator and an all-caps flag.
 */
package com.velrivex.design.extensions

import android.animation.ValueAnimator

private data class ProgressButtonTag(
    val anim: ValueAnimator? = null,
    val isAllCaps: Boolean = false
)
