package com.cylabex.utils

import com.blankj.utilcode.util.AppUtils

/** The running app as a whole. */
class AppManager private constructor() {

    /** Finishes every activity and ends the app's process. */
    fun exitApp() = AppUtils.exitApp()

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
