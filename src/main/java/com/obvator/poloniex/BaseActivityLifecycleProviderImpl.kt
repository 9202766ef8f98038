/*
 * Ties an activity's lifecycle callbacks to locale switching, theme choice, keep-screen-on,
 * secure-window handling and a lock-screen launch. attachActivity must run first: it sets the weak
 * activity reference and creates the localization delegate that attachContext, wrapResources and
 * onCreate use. The weak reference keeps the provider from holding its activity alive, so every
 * activity access is null-guarded. After onDestroy drops the delegate, resources pass through
 * unlocalized and attachContext applies a null override. FLAG_SECURE is set in onStop and cleared
 * in onResume.
 */
package com.obvator.poloniex

import android.content.Intent
import android.content.SharedPreferences
import android.content.Context
import android.content.res.Resources
import android.view.WindowManager
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.LocalizationUtility
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setKeepScreenOn
import com.obvator.poloniex.main.security.ScreenLockActivity
import com.belbetor.common.BaseActivity
import com.belbetor.common.lifecycle.BaseActivityLifecycleProvider
import java.lang.ref.WeakReference

class BaseActivityLifecycleProviderImpl(
    private val sharedPrefs: SharedPreferences,
    private val securityManager: SecurityManager
) : BaseActivityLifecycleProvider {

    /**
     * This lateinit property throws UninitializedPropertyAccessException if it is read before
     * attachActivity has run.
     */
    private lateinit var activityReference: WeakReference<BaseActivity<*, *>>
    private var localizationDelegate: LocalizationActivityDelegate? = null

    override fun attachContext(newBase: Context) {
        // With no delegate the let yields null, so a null override is applied; otherwise only the
        // configuration half (first) of the localization pair is used.
        activityReference.get()?.applyOverrideConfiguration(
            localizationDelegate?.let {
                LocalizationUtility.applyLocalizationConfig(
                    newBase, newBase.resources.configuration
                ).first
            }
        )
    }

    override fun wrapResources(currentResources: Resources): Resources {
        // Falls back to the given resources both when there is no delegate and when localization
        // returns null.
        val activityDelegate = localizationDelegate ?: return currentResources
        val localizedResources = LocalizationUtility.getLocalizedResources(
            activityDelegate.activity,
            currentResources
        ) ?: return currentResources
        return localizedResources
    }

    override fun attachActivity(activity: BaseActivity<*, *>) {
        activityReference = WeakReference(activity)
        localizationDelegate = LocalizationActivityDelegate(activity)
    }

    override fun setDebugMode(debug: Boolean) {
        // Each branch exits early, so the lock screen starts only when the stored lock flag is
        // true, a fingerprint or PIN is set, and debug is true; for example, locked with a PIN but
        // debug false simply returns.
        when {
            !securityManager.preferences.getBoolean("lock_screen_locked", false) -> return
            !(securityManager.isFingerprintEnabled() || securityManager.isPinSet()) -> return
            !debug -> return
        }

        activityReference.get()?.run {
            val intent = Intent(this, ScreenLockActivity::class.java).apply {
                putExtra("is_fingerprint_lock", securityManager.isFingerprintEnabled())
                // With CLEAR_TOP, an already running lock screen in the task has the activities
                // above it finished rather than a second copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
        }
    }

    override fun onCreate() {
        localizationDelegate?.onCreate()

        activityReference.get()?.run {
            setTheme(
                if (sharedPrefs.isDarkThemeEnabled()) {
                    R.style.PoloStyle_Dark
                } else {
                    R.style.PoloStyle
                }
            )
        }

        activityReference.get()?.run {
            // A missing preference reads as false, so the screen is kept on only when the user
            // stored true.
            setKeepScreenOn(sharedPrefs.getBoolean("keep-screen-on", false))
        }
    }

    override fun onDestroy() {
        localizationDelegate = null
    }

    override fun onResume() {
        val ref = activityReference.get()

        if (ref != null) localizationDelegate?.onResume(ref)

        // Undoes the FLAG_SECURE set in onStop, so the resumed window can be captured again.
        activityReference.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        val ref = activityReference.get()

        // Floating windows, such as dialog-themed activities, never get FLAG_SECURE.
        if (ref?.window?.isFloating == true) return

        // FLAG_SECURE blocks screenshots and blanks the recent-apps preview while the activity is
        // in the background.
        ref?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
