package com.obvator.poloniex

import android.view.WindowManagerGlobal
import com.obvator.poloniex.main.common.CommonController
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts each test as a new process starts: Robolectric keeps the app's classes, and so their
 * static fields, from one test to the next, and the screens an earlier test opened are never
 * stopped. The screen-host hooks that a CommonController clears when it detaches would still
 * reach the earlier test's host; they are cleared before each test's application is set up. The
 * earlier tests' background work (polls against their stopped servers) runs on RxJava's pools,
 * which are static as well: they start afresh. The earlier test's windows are taken down: a text
 * that its screens' leftover work still changes would lay them out while Robolectric sets up the
 * next test, before that test's application exists (a window whose frame the reset of the main
 * looper dropped never lays out again; taking it down fails at that frame and is let be).
 * Robolectric finds this through META-INF/services.
 */
class CleanStart : TestEnvironmentLifecyclePlugin {
    /** The window manager of the test that runs (Robolectric makes a new one for each test). */
    private var windows: WindowManagerGlobal? = null

    override fun onSetupApplicationState() {
        windows?.let { earlier -> earlier.windowViews.forEach { runCatching { earlier.removeView(it, true) } } }
        windows = WindowManagerGlobal.getInstance()
        CommonController.openFragment = null
        CommonController.replaceFragment = null
        CommonController.popToTagFragment = null
        CommonController.openFragmentWithSpecialAnim = null
        CommonController.naviToController = null
        CommonController.finish = null
        CommonController.instance = null
        CommonController.addFragment = null
        Schedulers.shutdown()
        Schedulers.start()
    }
}
