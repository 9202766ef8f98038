/*
 * Hooks a component implements to follow an activity: it attaches the activity and context, wraps
 * resources, sets debug mode, then runs the lifecycle steps.
 */
package com.belbetor.common.lifecycle

import android.content.Context
import android.content.res.Resources

import com.belbetor.common.BaseActivity

interface BaseActivityLifecycleProvider {

    fun attachActivity(activity: BaseActivity<*, *>)

    fun wrapResources(resources: Resources): Resources

    fun attachContext(context: Context)

    fun setDebugMode(isDebug: Boolean)

    fun onCreate()

    fun onResume()

    fun onPause() {}

    fun onStop()

    fun onDestroy()
}
