package com.obvator.poloniex.main.weldania.strategy

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

object ViewUtilsExt {

    /**
     * Navigates only while the fragment is added, and drops a navigation the current destination
     * cannot perform (a second tap while the first transition runs), instead of crashing.
     */
    fun safeNavigate(fragment: Fragment, navController: NavController, @IdRes resId: Int, args: Bundle?) {
        if (!fragment.isAdded) return
        runCatching { navController.navigate(resId, args) }
    }
}
