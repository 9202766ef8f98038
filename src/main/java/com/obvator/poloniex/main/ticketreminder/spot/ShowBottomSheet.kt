package com.obvator.poloniex.main.ticketreminder.spot

import androidx.fragment.app.Fragment

/** Runs a step of the reminder screen's sheet at once, on the caller's thread. */
inline fun Fragment.showBottomSheet(action: () -> Unit) = action()
