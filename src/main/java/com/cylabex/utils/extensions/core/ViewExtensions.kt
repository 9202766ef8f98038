/*
 * Click and visibility shortcuts for views: hide keeps the view's layout space, while gone gives
 * it up.
 */
package com.cylabex.utils.extensions.core

import android.view.View

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
