package com.cylabex.sdk.hybrid

import android.content.pm.ApplicationInfo
import com.cylabex.sdk.BaseApplication

/** Settings of the module's web views. */
object HybridConfig {

    @JvmStatic
    val instance: HybridConfig
        get() = this

    /** Web content debugging is on in a debuggable build only. */
    fun isDebugEnabled(): Boolean =
        BaseApplication.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
