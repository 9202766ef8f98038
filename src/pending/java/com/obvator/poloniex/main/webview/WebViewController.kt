/*
 * Shows a web page inside a Conductor controller and sends its navigation through an MVI
 * presenter. Link clicks and acknowledgements of opened external links reach the presenter as
 * intents through events. Presenter states drive the controller. While the view is bound, the
 * first state with a host sets cookies and installs the WebView clients, and each new url is
 * loaded. While it is attached, WebView screen states load their path and externalUri states open
 * an outside activity. Back navigation walks the WebView history before leaving the screen.
 */
package com.obvator.poloniex.main.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.WebViewBinding
import com.obvator.poloniex.main.BaseController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import logging.facade.LogFacade

class WebViewController : BaseController<WebViewBinding>, MviView<WebViewState> {

    companion object {}

    constructor() : super()

    /**
     * Stores the uri under "uri", which the module reads back, and the optional title under
     * "title", which onBindView reads; leaving the title out lets the page's own title fill the
     * toolbar.
     */
    constructor(uri: Uri, titleName: String? = null) : super(Bundle().apply {
        putParcelable("uri", uri)
        titleName?.let { putString("title", it) }
    })

    @Inject
    internal lateinit var presenter: WebViewPresenter

    /**
     * Fed by shouldOverrideUrlLoading; it has no backpressure strategy, unlike the other
     * processor.
     */
    private val innerLinkCLickedProcessor = PublishProcessor.create<WebViewEvents.InnerUriClicked>()
    /**
     * Emits after an external link was handed to an activity; items are dropped while downstream
     * requests none.
     */
    private val externalLinkClickedHandledProcessor = PublishProcessor.create<WebViewEvents.ExternalLinkClicked>()
    /**
     * Null means the toolbar follows the page title from onPageFinished and onReceivedTitle.
     */
    private var title: String? = null

    override val screenName: String?
        get() = "Web View Controller"

    /**
     * PublishProcessor does not replay, so a subscriber only sees clicks emitted after it
     * subscribes.
     */
    override val events: Flowable<MviIntent>
        get() =
            Flowable.mergeArray(
                innerLinkCLickedProcessor,
                externalLinkClickedHandledProcessor.onBackpressureDrop()
            )

    init {
        // RETAIN_DETACH keeps the view, and with it the WebView's loaded page and history, across
        // detach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        binding.toolbar.setupToolbar(
            mode = ToolbarMode.BACK,
            menuRes = 2131623946,
            onNavigationClick = { navigateBack() },
            onMenuItemClick = { router.M() }
        )
        title = args.getString("title")
        title?.let {
            binding.toolbar.title = it
        }
        with(binding.webView.settings) {
            domStorageEnabled = true
            userAgentString =
                "${PoloniexApplication.defaultUserAgent()} android_exchange_app/1.36.3"
        }
        WebViewNavigator(router, sessionManager).attach(binding.webView)
        // take(1) sets cookies and clients once per bound view, from the first state that carries
        // a host; later host changes do not sync cookies again.
        viewDisposables.add(presenter.states()
            .filter { it.host != null }
            .map { it.host!! }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                syncCookies(it)
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Page title is only shown when no title was passed in the arguments
                        if (title == null && bindingOrNull != null && view != null) {
                            binding.toolbar.title = view.title
                        }
                    }

                    // Every link is handed to the presenter instead of being loaded directly
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        request?.url?.let {
                            innerLinkCLickedProcessor.onNext(
                                WebViewEvents.InnerUriClicked(it)
                            )
                        }
                        // Returning true stops the WebView from loading the link itself, so the
                        // page changes only when the presenter emits a new url or screen; a
                        // request with a null url is swallowed too.
                        return true
                    }
                }

                binding.webView.webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        // The qualified this reads the controller's field, because the callback
                        // parameter shadows the name.
                        if (this@WebViewController.title == null && bindingOrNull != null) {
                            binding.toolbar.title = title ?: ""
                        }
                    }
                }
            })
        // distinctUntilChanged keeps repeated states with the same url from reloading;
        // clearCache(true) also drops disk-cached files before each load.
        viewDisposables.add(presenter.states()
            .filter { it.url != null }
            .map { it.url!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogFacade.Logger.debug("url is not null: $it")
                binding.webView.clearCache(true)
                binding.webView.loadUrl(it)
            })
    }

    // Session and app cookies are only set for the app's own domains
    private fun syncCookies(host: String) {
        // Matches the domain itself or any subdomain: "m.exchange.example" matches with "m." as
        // the optional prefix, while "exchange.example.org" does not, so other hosts get no
        // cookies.
        if (host.matches("^(.+\\.)?exchange\\.example$".toRegex()).also {
                if(it) {
                    LogFacade.Logger.debug("matches")
                }
            }) {
            CookieManager.getInstance().apply {
                setCookie(".$host", PoloniexApplication.appCookie())
                setCookie(".$host", "x-app-id=exchange-android")
                setCookie(".$host", "x-app-version=1.36.3")
                setCookie(".$host", sessionManager.currentSession().token)
                // If the cookie string for the host has no "HttpOnly" text, a further cookie with
                // that value is set.
                this.getCookie(".$host").let {
                    if (!it.contains("HttpOnly")) {
                        setCookie(".$host", "HttpOnly")
                    }
                }
                // Writes the cookies to persistent storage so the next page load can use them.
                flush()
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Paired with presenter.detach in onDetach, so the presenter holds this view only while it
        // is attached.
        presenter.attach(this)
        attachDisposables.add(presenter.states()
            .filter { it.screen != null }
            .map { it.screen!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { screen ->
                if (screen is RouterScreen.WebView) {
                    LogFacade.Logger.debug("navigate to web screen: $screen")
                    // Only WebView routes are acted on here; every other screen is just logged.
                    binding.webView.loadUrl(screen.urlPath.toString())
                } else {
                    LogFacade.Logger.debug("navigate to other screen: $screen")
                }
            })
        // Comparing externalUri before the filter opens a repeated uri only once, while a null
        // state in between lets the same uri open again.
        attachDisposables.add(presenter.states()
            .distinctUntilChanged { it.externalUri }
            .filter { it.externalUri != null }
            .onBackpressureLatest()
            .map { it.externalUri }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let { uri ->
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // With no activity nothing starts, yet the acknowledgement below is still
                        // sent.
                        activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogFacade.Logger.debug("no activity for external uri: $uri")
                    }
                    // Sent whether or not an activity handled the uri, carrying null.
                    externalLinkClickedHandledProcessor.onNext(
                        WebViewEvents.ExternalLinkClicked(null)
                    )
                }
            })
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding accessor used elsewhere reads the value set here.
        bindingOrNull = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleBack(): Boolean {
        // System back is consumed while the WebView has history; returning false leaves it to the
        // router.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    private fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // The toolbar arrow falls back to the activity's own back handling once the history is
            // empty.
            activity?.onBackPressed()
        }
    }
}
