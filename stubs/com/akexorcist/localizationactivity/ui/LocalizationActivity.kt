// Stand-in for the localization-activity library (com.akexorcist:localization), which no registry serves.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.LocalizationUtility
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener

/** An activity shown in the chosen language, recreated when the language changes. */
open class LocalizationActivity : AppCompatActivity(), OnLocaleChangedListener {

    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalizationUtility.getLocalizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }
}
