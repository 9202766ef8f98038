// Stands in for the identity-verification SDK's screen com.ixrerex.defaultui.IxrerexActivity (an outside SDK no
// registry serves). No scan engine runs here: the screen closes at once as cancelled, with no result.
package com.ixrerex.defaultui

import android.app.Activity
import android.os.Bundle

class IxrerexActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
