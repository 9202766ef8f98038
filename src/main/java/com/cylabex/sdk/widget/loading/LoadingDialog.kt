package com.cylabex.sdk.widget.loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A dialog holding a spinner while the page waits for a request. */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
    }
}
