/*
 * Shows the web login page in a WebView and turns the session cookie it sets into sign-in checks
 * for the presenter. Binding waits for the first state with a domain and URL, then installs a
 * WebViewClient and loads the page. Each page start emits a CheckSignIn through intents(). A newly
 * fully signed-in session triggers the callback, analytics and back navigation.
 */
package com.obvator.poloniex.main.signin

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velrivex.design.extensions.setup
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.SignInControllerBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.helpers.CookieHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class SignInController : BaseController<SignInControllerBinding>, MviView<SignInViewState> {

    companion object

    constructor()

    /**
     * Stores the URI in the controller's arguments under redirected_login_uri.
     */
    constructor(redirectedLoginUri: Uri) : super(
            Bundle().apply { putParcelable("redirected_login_uri", redirectedLoginUri) }
    )

    /**
     * Feeds intents(). As a PublishProcessor it keeps no history, so events sent before the
     * presenter subscribes are not replayed.
     */
    private val signedInProcessor = PublishProcessor.create<SignInEvent.CheckSignIn>()

    private var onSignedIn: (() -> Unit)? = null

    lateinit var presenter: SignInPresenter

    override fun getTitle(): String = "Sign In Controller"

    override fun hasBottomNav(): Boolean = false

    fun setOnSignedIn(onSignedIn: () -> Unit) {
        this.onSignedIn = onSignedIn
    }

    override fun onBindView(view: View) {
        binding.toolbar.setup(ToolbarMode.CLOSE, onTitleClick = { handleBack() })
        binding.webView.clearCache(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.userAgentString = PoloniexApplication.userAgent()

        // take(1) sets the page up once per binding, from the first state carrying both domain and
        // URL; the casts cannot fail after the null filter.
        viewDisposables.add(presenter.states()
                .filter { it.domain != null && it.url != null }
                .map { Pair(it.domain as String, it.url as String) }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (domain, url) ->
                    val cookieManager = CookieManager.getInstance()
                    CookieHelper.prepare(cookieManager, domain)
                    cookieManager.flush()

                    binding.webView.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(webView: WebView?, pageUrl: String?, favicon: Bitmap?) {
                            super.onPageStarted(webView, pageUrl, favicon)
                            // Reads cookies for the login URL, not pageUrl, and every page start
                            // that finds a session cookie sends another CheckSignIn.
                            extractSessionCookie(url)
                        }

                        // Only pages of the login domain stay in the web view; password resets and
                        // everything else open externally.
                        override fun shouldOverrideUrlLoading(
                                webView: WebView?,
                                request: WebResourceRequest?
                        ): Boolean {
                            val uri = request?.url
                            // Returning false lets the WebView load the page itself; returning
                            // true means the page was handed to an external ACTION_VIEW intent
                            // instead.
                            if (isLoginHost(request?.url?.host, domain) &&
                                    uri?.toString()?.contains("resetPassword") == false) {
                                return false
                            }
                            else {
                                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                                return true
                            }
                        }
                    }
                    binding.webView.loadUrl(url)
                })
    }

    override fun handleBack(): Boolean {
        // Pops if anything is below; at the root it starts MainActivity or defers to the activity.
        // Returning true always marks the back press handled.
        if (router.backstackSize > 1) {
            router.popCurrentController()
        }
        else if (activity is MainActivity) {
            activity?.let { startActivity(MainActivity.createIntent(it)) }
        }
        else {
            activity?.onBackPressed()
        }
        return true
    }

    override fun intents(): Flowable<MviIntent> = signedInProcessor.map<MviIntent> { it }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        presenter.attach(this)

        // Comparing only the session field means a sign-in is handled once, when the session
        // changes to a fully signed-in one.
        attachDisposables.add(presenter.states()
                .distinctUntilChanged(SignInViewState::session)
                .filter { it.session.isFullySignedIn }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { vm -> onSessionChanged(vm) })
    }

    override fun onDetachView(view: View) {
        super.onDetachView(view)

        presenter.detach()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SignInControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Passes the session cookie set by the web login on to the presenter.
    private fun extractSessionCookie(url: String?) {
        // getCookie gives a "name=value; name=value" string or null. From "a=1; POLOSESSID=xyz"
        // the entry "POLOSESSID=xyz" is sent whole; without a match nothing is emitted.
        val cookies = CookieManager.getInstance().getCookie(url) ?: return
        cookies.split("; ")
                .firstOrNull { it.contains("POLOSESSID") }
                ?.let { sessionCookie -> signedInProcessor.onNext(SignInEvent.CheckSignIn(sessionCookie)) }
    }

    private fun isLoginHost(host: String?, domain: String): Boolean {
        if (host == null) return false
        val base = domain.trimStart('.')
        if (base.isEmpty()) return false
        return host.equals(base, ignoreCase = true) || host.endsWith(".$base", ignoreCase = true)
    }

    private fun onSessionChanged(vm: SignInViewState) {
        onSignedIn?.invoke()
        analytics.track(Event.SignIn.FlagEventOn)
        // Replacing the client stops sign-in checks and link routing for later loads; handleBack
        // runs only while an activity is present.
        binding.webView.webViewClient = WebViewClient()
        activity?.let { handleBack() }
    }

}
