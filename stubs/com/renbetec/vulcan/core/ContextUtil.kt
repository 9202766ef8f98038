// Stands in for the device-risk SDK's com.renbetec.vulcan.core.ContextUtil (an outside SDK no registry serves).
// The SDK is never started here, so it holds no context.
package com.renbetec.vulcan.core

import android.content.Context

object ContextUtil {

    /** The context the SDK was started with; none here. */
    @JvmStatic
    fun a(): Context? = null
}
