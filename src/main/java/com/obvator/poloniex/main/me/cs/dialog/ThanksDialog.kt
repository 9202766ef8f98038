/*
 * A thanks dialog whose no-argument constructor passes a null context to the Dialog base class.
 */
package com.obvator.poloniex.main.me.cs.dialog

import android.app.Dialog
import android.os.Bundle

/**
 * 感谢弹窗
 */
class ThanksDialog protected constructor() : Dialog(null) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Showing this dialog always fails
        throw NullPointerException()
    }
}
