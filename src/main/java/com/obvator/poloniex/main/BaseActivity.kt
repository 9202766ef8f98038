/*
 * Base for the app's Dagger-injected activities that ties localization, screen security and
 * app-wide streams to the activity lifecycle. attachBaseContext creates a
 * LocalizationActivityDelegate, and the overridden context getters use it until onDestroy nulls
 * it. onStart may redirect to the lock screen, and onResume clears FLAG_SECURE and subscribes to
 * notifications and routed screens. onStop sets FLAG_SECURE again. Three CompositeDisposable
 * groups are cleared in onPause, onStop and onDestroy, so a subscription must go into the group
 * for the callback that should end it.
 */
package com.obvator.poloniex.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.CallSuper
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.LocalizationUtility
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import com.bluelinelabs.conductor.Router
import com.velrivex.poloniex.domain.model.Notification
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.notification.MessageManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.R
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setKeepScreenOn
import com.obvator.poloniex.main.message.MessageDialog
import com.obvator.poloniex.main.security.ScreenLockActivity
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

abstract class BaseActivity : DaggerAppCompatActivity(), OnLocaleChangedListener {

    open val resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Dispose on onStop().
     */
    protected val stopDisposables = CompositeDisposable()

    /**
     * Dispose on onDestroy().
     */
    protected val destroyDisposables by lazy {
        CompositeDisposable()
    }

    /**
     * Dispose on onPause().
     */
    private val pauseDisposables by lazy {
        CompositeDisposable()
    }

    @Inject
    lateinit var securityManager: SecurityManager

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var newTradeSystemRepository: NewTradeSystemRepository

    /**
     * Non-null only between attachBaseContext and onDestroy; while it is null,
     * getApplicationContext and getResources return the unlocalized values.
     */
    private var localizationDelegate: LocalizationActivityDelegate? = null

    var messageDialog: MessageDialog? = null

    /**
     * Returns null here, so permission results stop at the activity unless a subclass returns its
     * Conductor router.
     */
    @CallSuper
    open fun getRouter(): Router? = null

    /**
     * The localized configuration is applied as an override before super.attachBaseContext,
     * because an override configuration can only be set before the resources are first loaded.
     */
    final override fun attachBaseContext(newBase: Context) {
        localizationDelegate = LocalizationActivityDelegate(this)
        val res = newBase.resources
        val (newConfig, _) = LocalizationUtility.applyLocalizationConfig(newBase, res.configuration)
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }

    final override fun getApplicationContext(): Context {
        return localizationDelegate?.let { LocalizationUtility.getLocalizedContext(super.getApplicationContext()) }
            ?: super.getApplicationContext()
    }

    final override fun getResources(): Resources {
        return localizationDelegate?.let { LocalizationUtility.getLocalizedResources(it.activity, super.getResources()) }
            ?: super.getResources()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A failure in the delegate's onCreate is only logged, so the activity still starts
        // without localization setup.
        localizationDelegate?.addOnLocaleChangedListener(this)
        try {
            localizationDelegate?.onCreate()
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        // When getCurrentLanguage is blank, the system locale string is saved and then a locale is
        // applied: Locale.US if use-english-locale is set, otherwise the system locale. For
        // example, a fr_FR device with the flag false stores "fr_FR" and passes the French locale
        // to changeLanguage.
        if (sharedPrefs.getCurrentLanguage().isBlank()) {
            sharedPrefs.edit()
                .putString("current_languague", Resources.getSystem().configuration.locales[0].toString())
                .apply()
            val locale = if (sharedPrefs.getBoolean("use-english-locale", false)) {
                Locale.US
            } else {
                Resources.getSystem().configuration.locale
            }
            changeLanguage(locale)
        }

        super.onCreate(savedInstanceState)

        setTheme(if (sharedPrefs.isDarkThemeEnabled()) R.style.PoloStyle_Dark else R.style.PoloStyle)
        // keep-screen-on is read with a default of false, so the screen may turn off until that
        // preference is written.
        setKeepScreenOn(sharedPrefs.getBoolean("keep-screen-on", false))
    }

    override fun onDestroy() {
        // Nulling the delegate before super.onDestroy makes the context getters fall back to the
        // plain values during teardown.
        localizationDelegate = null
        super.onDestroy()
        destroyDisposables.clear()
    }

    final override fun onPause() {
        super.onPause()
        // onResume adds the notification and router subscriptions again each time, so clearing
        // them here prevents duplicate handlers after the next resume.
        pauseDisposables.clear()
    }

    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result to the controller in the first backstack entry, if any; with no
        // router or an empty backstack nothing more happens.
        getRouter()?.backstack?.firstOrNull()?.controller?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    final override fun onResume() {
        super.onResume()

        localizationDelegate?.onResume(this)

        // Removes the FLAG_SECURE that onStop sets, so screenshots are allowed again while the
        // activity is in front.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Only the newest message is kept under backpressure; a visible dialog is reused for the
        // new notification (BaseActivityHandler kind 0), and nothing opens while finishing.
        pauseDisposables.add(messageManager.messageSubject
            .onBackpressureLatest()
            .ofType(Notification::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isFinishing) {
                    BaseActivityHandler(this, 0).invoke(it)
                }
            })

        // Each routed screen is paired with the signed-in flag of the latest session;
        // withLatestFrom drops screens until the session has emitted at least once.
        pauseDisposables.add(navigationManager.routerScreens
            .onBackpressureDrop()
            .withLatestFrom(sessionManager.observeSession(), BiFunction<RouterScreen, Session, Any> { screen, session ->
                ScreenSessionPairFactory(1).invoke(screen, session)!!
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { BaseActivityHandler(this, 4).invoke(it) })
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
        // The lock applies only when the locked flag is set and a fingerprint or PIN exists, so
        // the flag alone, without credentials, never redirects.
        val isLockScreenLocked = securityManager.preferences.getBoolean("lock_screen_locked", false)
        if (isLockScreenLocked && (securityManager.isFingerprintEnabled() || securityManager.isPinSet())) {
            // Excluding ScreenLockActivity keeps the lock screen from starting itself again in its
            // own onStart; WelcomeActivity is never redirected either.
            if (this !is ScreenLockActivity && this !is WelcomeActivity) {
                // If a ScreenLockActivity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking another; the extra tells it whether fingerprint is
                // enabled.
                val intent = Intent(this, ScreenLockActivity::class.java)
                    .putExtra("is_fingerprint_lock",
                        securityManager.isFingerprintEnabled())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()
        // Floating windows such as dialog-themed activities are left as they are. Others are
        // marked secure while stopped, which hides their content from screenshots and the recents
        // preview.
        if (!window.isFloating) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        stopDisposables.clear()
    }

    /**
     * Check if language has changed and apply it.
     * @param newLocale [Locale] language that we want to apply to the app
     */
    fun changeLanguage(newLocale: Locale) {
        localizationDelegate?.let {
            val defaultLanguageLocale =
                LanguageSetting.getLanguageWithDefault(this, LanguageSetting.getDefaultLanguage(this))
            // Locales are compared by toString, so en_US and en count as different, while two
            // en_US locales are a no-op; only a real change is stored and announced to the
            // delegate.
            if (newLocale.toString() != defaultLanguageLocale.toString()) {
                LanguageSetting.setLanguage(it.activity, newLocale)
                it.notifyLanguageChanged()
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
