package com.velrivex.design.utils

import android.view.View

import inputfilter.SpaceBlockingInputFilter

val instance = SpaceBlockingInputFilter()
/**
 * goneIfFalse chooses GONE, which frees layout space, over INVISIBLE, which keeps it.
 */
fun View.setViewVisibility(visible: Boolean, goneIfFalse: Boolean) {
    visibility = if (goneIfFalse) {
        if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    } else {
        if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}

/** The same, with the view passed in. */
@JvmName("setViewVisibilityOf")
fun setViewVisibility(view: View, visible: Boolean, goneIfFalse: Boolean) =
    view.setViewVisibility(visible, goneIfFalse)
