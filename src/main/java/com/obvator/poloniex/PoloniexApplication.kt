package com.obvator.poloniex

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belbetor.common.lifecycle.BaseActivityLifecycleProvider
import com.belbetor.common.lifecycle.CommonLifecycleObserver
import com.obvator.poloniex.di.ApplicationComponent
import com.obvator.poloniex.di.ApplicationModule
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.main.api.interceptor.PREF_CURRENT_COOKIE
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.rallazo.contributer.conductor.HasControllerInjector
import com.velrivex.design.DesignLifecycleObserver
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The application: builds the Dagger graph, injects itself and hands out the injectors that
 * AndroidInjection (activities, fragments) and ConductorInjection (controllers) look up.
 */
open class PoloniexApplication : Application(), HasAndroidInjector, HasControllerInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var lifecycleProvider: BaseActivityLifecycleProvider

    /** Where the HTTP clients report a maintenance page or a captcha (AccessDeniedInterceptor). */
    @Inject
    lateinit var interruptionManager: InterruptionManager

    /** The app lock's state, made when the app first goes to the background. */
    @Inject
    lateinit var securityManager: dagger.Lazy<SecurityManager>

    /** Keeps the push token that DeviceTokenListener receives. */
    @Inject
    lateinit var deviceManager: DeviceManager

    /** Fetches the exchange rates at the start into the local store that the fiat values read. */
    @Inject
    lateinit var newTradeSystemRepository: NewTradeSystemRepository

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        // The helpers that read the app's context outside a screen (chart colours, the install id) read it here.
        com.belbetor.common.utils.AppUtils.appContext = this
        // The OkHttp factories read deviceFingerprint, so it is set before the component is built.
        val module = ApplicationModule()
        module.deviceFingerprint = DeviceFingerprint(this)
        appComponent = componentBuilder()
            .application(this)
            .module(module)
            .build()
        appComponent.inject(this)
        // FirebaseInitProvider does this before onCreate where the host starts content providers; a second
        // call hands back the app it made.
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(DeviceTokenListener(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(DesignLifecycleObserver(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(CommonLifecycleObserver(lifecycleProvider, this))
        newTradeSystemRepository.observeTradeStatus(false)
            .subscribeOn(Schedulers.io())
            .subscribe({ SwitchActionFunction(12)(it) }, { SwitchActionFunction(13)(it) })
        // Leaving the app locks it when a PIN or the fingerprint guards it: BaseActivity.onStart
        // then opens the lock screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                val security = securityManager.get()
                if (security.isPinSet() || security.isFingerprintEnabled()) {
                    security.preferences.edit().putBoolean(SecurityManager.PREF_LOCK_SCREEN_LOCKED, true).apply()
                }
            }
        })
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun getControllerInjector(): DispatchingAndroidInjector<*> = androidInjector

    fun appComponent(): ApplicationComponent = appComponent

    companion object {
        const val SHARED_PREFERENCES_NAME = "app_preferences"

        private var sInstance: PoloniexApplication? = null

        /** The graph, built in onCreate. */
        @JvmStatic
        lateinit var appComponent: ApplicationComponent
            private set

        @get:JvmName("instanceOf")
        val instance: PoloniexApplication
            get() = sInstance ?: throw IllegalStateException("The application has not been created yet")

        val application: PoloniexApplication
            @JvmName("applicationOf") get() = instance

        val app: PoloniexApplication
            @JvmName("appOf") get() = instance

        @JvmStatic
        fun instance(): PoloniexApplication = instance

        @JvmStatic
        fun getInstance(): PoloniexApplication = instance

        /** The platform's own HTTP agent string. */
        @JvmStatic
        fun defaultUserAgent(): String = System.getProperty("http.agent").orEmpty()

        /** The agent sent by the app's HTTP clients and web views. */
        @JvmField
        val USER_AGENT: String = "${defaultUserAgent()} android_exchange_app"

        @JvmStatic
        fun userAgent(): String = USER_AGENT

        /** The signed-in session's cookie, as the web views need it; empty when signed out. */
        @JvmStatic
        fun appCookie(): String =
            instance.sharedPreferences.getString(PREF_CURRENT_COOKIE, null).orEmpty()

        /**
         * DaggerApplicationComponent is written by Dagger's processor in a compile step that runs
         * after this class is compiled (pom.xml, execution dagger-component), so it is looked up
         * by name.
         */
        private fun componentBuilder(): ApplicationComponent.Builder =
            Class.forName(ApplicationComponent::class.java.name.replaceAfterLast('.', "DaggerApplicationComponent"))
                .getMethod("builder")
                .invoke(null) as ApplicationComponent.Builder
    }
}
