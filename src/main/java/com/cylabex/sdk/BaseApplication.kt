package com.cylabex.sdk

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The running application, for code of the futures module that has no context at hand. */
object BaseApplication {

    @JvmStatic
    fun get(): Application = Utils.getApp()
}
