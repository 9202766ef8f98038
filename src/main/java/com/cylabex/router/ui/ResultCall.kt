package com.cylabex.router.ui

import android.content.Intent

/** Receives the result of a page started for one. */
fun interface ResultCall {
    fun onResult(resultCode: Int, data: Intent?)
}
