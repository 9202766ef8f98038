package com.velrivex.poloniex.domain.utils.extensions

import android.view.View

/** Runs action with the clicked view on every click. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs action on every click of this view. */
fun View.setClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
