/*
 * Shows the registration page in a WebView. When the presenter's URL stream yields its first
 * non-null URL, cookies are set for that URL's host and the page is loaded. When a page whose URL
 * contains signup_validate finishes without an alert container, the controller tracks an event and
 * replaces itself with email verification. The presenter is attached and detached with the view.
 * Back presses go through WebView history first, then the router, then the activity.
 */
package com.obvator.poloniex.main.register

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.RegisterBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.emailverification.EmailVerificationController
import com.obvator.poloniex.util.CookieHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class RegisterController : BaseController<RegisterBinding>(), MviView<RegisterUrlEvent> {

    @Inject
    lateinit var presenter: RegisterPresenter

    override fun onBindView(view: View) {
        binding.toolbar.setToolbar(ToolbarMode.CLOSE, onLeftClick = { handleBack() })
        // JavaScript must be on for the evaluateJavascript alert check in onPageFinished to run.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.userAgentString = PoloniexApplication.userAgent()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The check runs on every finished load, so each load of a signup_validate page
                // repeats the alert test.
                if (view?.url?.contains("signup_validate") == true) {
                    // Move on to email verification only when the page shows no error alert
                    view.evaluateJavascript("document.querySelector('.alert-container') !== null") {
                        // The script result arrives as a JSON string, so only the literal "true"
                        // means an alert exists; any other value moves on.
                        if (it != "true") {
                            analytics.track(Event.ResetEvent.ResetEventStart)
                            router.pushController(RouterTransaction.with(EmailVerificationController())
                                    .pushChangeHandler(e_2())
                                    .popChangeHandler(e_2()))
                            // Popping this controller after the push leaves email verification on
                            // the stack without the register page beneath it.
                            router.popController(this@RegisterController)
                        }
                    }
                }
            }
        }

        // Because of take(1), only the first non-null URL is loaded; later URL events are ignored.
        disposables.add(presenter.urlEvents()
                .filter { it.url != null }
                .map { it.url as String }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val uri = Uri.parse(it)
                    // A URL with no host, such as a relative one, skips cookie setup but is still
                    // loaded.
                    uri.host?.also { host ->
                        val cookieManager = CookieManager.getInstance()
                        CookieHelper.setCookies(cookieManager, host)
                        // Flushing writes the cookies to storage before loadUrl starts the
                        // request.
                        cookieManager.flush()
                    }
                    binding.webView.loadUrl(it)
                })
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    /**
     * Cases are tried in order: WebView history, a deeper router backstack, a fresh MainActivity
     * intent when inside MainActivity, and otherwise the activity's back handling. Returning true
     * consumes the back press in every case.
     */
    override fun handleBack(): Boolean {
        when {
            binding.webView.canGoBack() -> binding.webView.goBack()
            router.backstackSize > 1 -> router.popCurrentController()
            activity is MainActivity -> activity?.also {
                startActivity(MainActivity.newIntent(it))
            }
            else -> activity?.onBackPressed()
        }
        return true
    }

    /**
     * No intents are emitted; this view only receives URL events from the presenter.
     */
    override val intents: Flowable<MviIntent>
        get() = Flowable.empty()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(RegisterBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun hasBottomNav() = false

    override fun getTitle() = "Register Controller"
}
