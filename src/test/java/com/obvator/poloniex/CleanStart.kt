package com.obvator.poloniex

import com.obvator.poloniex.main.common.CommonController
import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts each test as a new process starts: Robolectric keeps the app's classes, and so their
 * static fields, from one test to the next, and the screens an earlier test opened are never
 * stopped. The screen-host hooks that a CommonController clears when it detaches would still
 * reach the earlier test's host; they are cleared before each test's application is set up. The
 * earlier tests' background work (polls against their stopped servers) runs on RxJava's pools,
 * which are static as well: they start afresh.
 * Robolectric finds this through META-INF/services.
 */
class CleanStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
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
