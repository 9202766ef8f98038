package com.velrivex.design.utils

import android.view.View

import inputfilter.SpaceBlockingInputFilter

val instance = SpaceBlockingInputFilter()
/**
 * goneWhenHidden chooses GONE, which frees layout space, over INVISIBLE, which keeps it.
 */
fun View.setViewVisibility(visible: Boolean, goneWhenHidden: Boolean) {
    visibility = if (goneWhenHidden) {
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
fun setViewVisibility(view: View, visible: Boolean, goneWhenHidden: Boolean) =
    view.setViewVisibility(visible, goneWhenHidden)
