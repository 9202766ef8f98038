/*
 * Handles a tap by building a native LoginLauncher around the fragment's activity and starting
 * login through the launchLogin extension. It then reports the click to Sensors Data
 * auto-tracking.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 登录按钮点击 — 启动登录页 */
internal class LoginClickListener(private val fragment: CustomerServiceFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val launcher = LoginLauncher.Native(fragment.activity)
        launcher.launchLogin()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
