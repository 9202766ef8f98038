/*
 * Runs human-verification challenges through three routes and reports each outcome through
 * callbacks supplied by the caller. The routes are an invisible reCAPTCHA token, a visible
 * reCAPTCHA shown in a dialog fragment, and a GeeTest challenge. Each route needs its setup call
 * first: initRecaptchaClient before checkWithGoogle, showRecaptchaVisual before
 * checkWithGoogleWeb, and initGeetest before verifyWithGeetest. The clients live in mutable fields
 * shared across calls, and all coroutine work runs in one scope that release cancels. For certain
 * configuration or loading errors, onSwitch is called on the main thread so the caller can move to
 * another challenge.
 */
package com.belbetor.authentication.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.geetest.captcha.GTCaptcha4Result
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaErrorCode
import com.google.android.recaptcha.RecaptchaException
import com.belbetor.authentication.recaptcha.RecaptchaVisual
import com.belbetor.authentication.recaptcha.RecaptchaVisualException
import com.belbetor.authentication.recaptcha.RecaptchaVisualFragment
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The sharedPreferences argument is not kept as a property, and context is read only by the
 * failure log in initRecaptchaClient.
 */
class HumanMachineCheckUtil @Inject constructor(
    private val context: Context,
    sharedPreferences: SharedPreferences,
    val repository: LoginRepository
) {
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Any Chinese locale whose country is not cn becomes zh-tw, so zh-HK and a bare zh both
         * give zh-tw while zh-CN gives zh. Other locales give only the lowercase language, for
         * example en-US gives en.
         */
        fun getCaptchaLanguage(): String {
            val locale = Locale.getDefault()
            val country = locale.country.lowercase()
            val language = locale.language.lowercase()
            return if (language == "zh" && "cn" != country) {
                "zh-tw"
            } else {
                language
            }
        }
    }

    /**
     * The scope is not tied to any lifecycle, and it runs on the default dispatcher. Callbacks
     * invoked directly inside it, such as success and fail here, therefore arrive off the main
     * thread unless they are wrapped in withContext(Dispatchers.Main).
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * This is set only by a successful initRecaptchaClient and cleared by release.
     */
    private var recaptchaClient: RecaptchaClient? = null

    var gtClient: GTCaptcha4Client? = null

    /**
     * Reading this before showRecaptchaVisual has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recaptcha: RecaptchaVisual

    fun checkWithGoogle(
        captchaId: String,
        recaptchaAction: RecaptchaAction,
        success: ((param: CaptchaParamItem) -> Unit),
        fail: ((e: Throwable) -> Unit),
        onSwitch: (() -> Unit),
    ) {
        scope.launch {
            // If initRecaptchaClient has not succeeded, this returns without calling
            // success, fail or onSwitch, so the caller gets no callback at all.
            val client = recaptchaClient ?: return@launch
            // The execute call has a 10000 ms timeout and returns a Result, so exactly one of the
            // two blocks below runs. A token goes to success as a CaptchaParamItem of type 1.
            val onTokenCallback = client.execute(recaptchaAction, 10000L)

            onTokenCallback.getOrNull()?.let {
                Timber.d("hcc google check recaptcha=$it")
                success.invoke(
                    CaptchaParamItem(
                        1, mapOf(
                            "captchaId" to captchaId,
                            "recaptcha" to it
                        )
                    )
                )
            }
            // Here fail runs first. Then, for the six listed RecaptchaException codes, onSwitch
            // also runs on the main thread, so the caller gets both callbacks. Other codes and
            // non-reCAPTCHA exceptions reach only fail.
            onTokenCallback.exceptionOrNull()?.let { e ->
                fail.invoke(e)
                Timber.d("hcc google check exception=$e")
                if (e is RecaptchaException) {
                    if (e.errorCode == RecaptchaErrorCode.UNKNOWN_ERROR ||
                        e.errorCode == RecaptchaErrorCode.INVALID_KEYTYPE ||
                        e.errorCode == RecaptchaErrorCode.INVALID_SITEKEY ||
                        e.errorCode == RecaptchaErrorCode.INVALID_PACKAGE_NAME ||
                        e.errorCode == RecaptchaErrorCode.INVALID_ACTION ||
                        e.errorCode == RecaptchaErrorCode.INTERNAL_ERROR
                    ) {
                        withContext(Dispatchers.Main) {
                            onSwitch()
                        }
                    }
                }
            }
        }
    }

    fun checkWithGoogleWeb(
        captchaId: String,
        success: ((param: CaptchaParamItem) -> Unit),
        fail: ((e: Throwable) -> Unit),
    ) {
        scope.launch {
            try {
                val visual = recaptcha
                // The fragment uses the captchaId stored in the visual. The captchaId parameter of
                // this method is used only in the result map, so the two can differ.
                val fragment = RecaptchaVisualFragment.newInstance(
                    visual.captchaId,
                    "http://www.exchange.example",
                    visual.language
                )
                fragment.listener = visual
                fragment.show(visual.fragmentManager, "RecaptchaVisual")
                // Completed by the fragment once the user solves the challenge
                val backToken = visual.tokenDeferred.await()
                Timber.d("hcc token = $backToken")
                val param = CaptchaParamItem(
                    1, mapOf(
                        "captchaId" to captchaId,
                        "recaptcha" to backToken
                    )
                )
                success.invoke(param)
            } catch (e: RecaptchaVisualException) {
                fail.invoke(e)
            }
        }
    }

    fun verifyWithGeetest(
        onSwitch: (() -> Unit),
        success: ((param: GTCaptcha4Result) -> Unit),
        fail: ((e: Throwable) -> Unit),
    ) {
        // If initGeetest has not run, gtClient is null, the safe-call chain stops, and no callback
        // is ever invoked.
        gtClient?.addOnSuccessListener {
            success.invoke(it)
        }?.addOnFailureListener {
            // LOAD_ERROR, VALIDATE_FAIL and -2000 go to onSwitch on the main thread without
            // calling fail. Every other error code goes to fail instead.
            when (it.errorCode) {
                GTCaptcha4Client.LOAD_ERROR,
                GTCaptcha4Client.VALIDATE_FAIL,
                -2000
                    -> {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            onSwitch.invoke()
                        }
                    }
                }

                else -> {
                    fail.invoke(it)
                }
            }
        }?.verifyWithCaptcha()
    }


    fun initGeetest(activity: Activity, captchaId: String) {
        // Debug is off, the language comes from getCaptchaLanguage, the timeout is 10000, and a
        // touch outside the dialog cancels it.
        val geetestConfig = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage(getCaptchaLanguage())
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .build()
        // Each call replaces the previous client, so verifyWithGeetest uses the most recently
        // initialised captchaId.
        gtClient =
            GTCaptcha4Client.getClient(activity).init(captchaId, geetestConfig)
    }


    fun showRecaptchaVisual(fragmentManager: FragmentManager, captchaId: String) {
        // Must run before checkWithGoogleWeb. Each call replaces the earlier visual and its deferred
        // token.
        recaptcha =
            RecaptchaVisual(fragmentManager, captchaId, getCaptchaLanguage())
    }


    fun initRecaptchaClient(
        activity: Activity,
        captchaId: String,
        onInitSuccess: () -> Unit,
        onSwitch: (() -> Unit)
    ) {
        scope.launch {
            // The client is created with a 20000 ms timeout, from the application rather than the
            // activity.
            Recaptcha.getClient(activity.application, captchaId, 20000L)
                .onSuccess {
                    // Storing the client here is what lets checkWithGoogle proceed. The
                    // onInitSuccess callback then runs on the scope's default dispatcher, not the
                    // main thread.
                    recaptchaClient = it
                    onInitSuccess()
                }.onFailure {
                    Timber.d("hcc google recaptchaClient onFailure $it context=${context}")
                    if (it is RecaptchaException) {
                        // This is the same error set as in checkWithGoogle. Other failures are only
                        // logged, with no callback.
                        if (it.errorCode == RecaptchaErrorCode.UNKNOWN_ERROR ||
                            it.errorCode == RecaptchaErrorCode.INVALID_KEYTYPE ||
                            it.errorCode == RecaptchaErrorCode.INVALID_SITEKEY ||
                            it.errorCode == RecaptchaErrorCode.INVALID_PACKAGE_NAME ||
                            it.errorCode == RecaptchaErrorCode.INVALID_ACTION ||
                            it.errorCode == RecaptchaErrorCode.INTERNAL_ERROR
                        ) {
                            withContext(Dispatchers.Main) {
                                onSwitch()
                            }
                        }
                    }
                }
        }
    }

    /** Drops the captcha clients when the screen that holds this helper goes away. */
    fun release() {
        // The call cancelChildren stops the coroutines launched so far but leaves the scope
        // active, so later calls can still launch work. The recaptcha visual is not reset.
        scope.coroutineContext.cancelChildren()
        gtClient?.destroy()
        gtClient = null
        recaptchaClient = null
    }
}
