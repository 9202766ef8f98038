/*
 * Entry activity that shows the system splash screen and makes the status and navigation bars
 * transparent. It then starts MainActivity and finishes itself at once.
 */
package com.obvator.poloniex.main

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dagger.android.AndroidInjection

class WelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen and injection are set up before super.onCreate, so the splash theme
        // applies and injected fields exist when the base class runs.
        installSplashScreen()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        //make the status bar completely transparent
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        try {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = MainActivity.newIntent(this)
        startActivity(intent)
        // Finishing removes this activity, so Back from MainActivity does not return here.
        finish()
    }
}
