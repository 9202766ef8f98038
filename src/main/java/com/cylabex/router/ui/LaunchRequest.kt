package com.cylabex.router.ui

import android.content.Intent

/** A page to start for a result through [HolderActivity], and where its result goes. */
class LaunchRequest(val intent: Intent, val resultCall: ResultCall?, val requestCode: Int = 0)
