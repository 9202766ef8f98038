/*
 * Hosts a WebView screen for the app's server pages and links those pages to native code.
 * setUpViews reads the arguments written by create, resolves the URL into the view model's state,
 * configures the WebView and installs two JavaScript bridges and the page and chrome clients.
 * observeData waits until the state holds a url, an authority and a session id, then makes the
 * first load, setting a token cookie first when the host is one of the app's own. Link clicks go
 * to native navigation, load in place or open in another app. Video full screen, file picking and
 * back handling share the customView, filePathCallback and backPressHandled fields.
 */
package com.obvator.poloniex.main.webview

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import org.json.JSONObject
import com.obvator.poloniex.main.webview.jsHandlerImpl.IWebViewController
import com.bumptech.glide.Glide
import androidx.core.view.WindowCompat
import android.graphics.Color
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.net.toUri
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.navigation.NavigationResultHandler
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.ContextUtil
import com.renbetec.vulcan.core.VTokenGenerator
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WebViewControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.webview.viewmodel.WebViewViewModel
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.LocaleUtils
import com.belbetor.commonui.dialog.CommonConfirmDialog

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class WebViewFragment :
    BaseFragment<WebViewControllerBinding, WebViewViewModel>(WebViewControllerBinding::inflate), IWebViewController {

    /**
     * Title passed in the arguments; while it is non-null, page titles never replace the header
     * text.
     */
    private var title: String? = null

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var futureManager: FutureManager

    /**
     * Set from the arguments in setUpViews and forced to false on API 35 and above; read in
     * onPageStarted to decide whether to recolour the header and system bars.
     */
    var setStatusBarColor = true

    companion object {
        /**
         * Shared by every instance, so a host added once stays allowed for all screens. openUrl
         * accepts an exact match or any subdomain, so "example.org" also admits "a.example.org".
         * The copy-on-write set allows adding and reading from different threads without locking.
         */
        val allowedHosts: MutableSet<String> = CopyOnWriteArraySet<String>()

        fun processUrl(url: String): String {
            return if (url.startsWith("polo://")) {
                url.replace("polo://", "")
            } else if (url.startsWith("polo-test://")) {
                url.replace("polo-test://", "")
            } else {
                url
            }
        }

        /**
         * Stores the arguments under the keys "uri", "title", "set_title" and
         * "set_status_bar_color", which setUpViews reads back; a null title is left out entirely
         * so the page title is used instead.
         */
        fun create(
            uri: Uri,
            title: String? = null,
            ableSetTitle: Boolean = true,
            setStatusBarColor: Boolean = true
        ): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("uri", uri)
                title?.let { putString("title", it) }
                putBoolean("set_title", ableSetTitle)
                putBoolean("set_status_bar_color", setStatusBarColor)
            }
            return fragment
        }
    }

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Set once the view is destroyed and cleared in setUpViews; the WebView callbacks return early
     * while it is true, because binding must not be touched then.
     */
    private var isDestroyed = false

    private var setTitle = true

    /**
     * The status bar inset becomes top padding on the title bar, and the navigation bar inset
     * becomes bottom padding on the root, so the page is not drawn under either bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarH: Int,
        navigationBarH: Int
    ) {
        binding.layoutTitle.setPadding(0, statusBarH, 0, 0)
        binding.root.updatePadding(bottom = navigationBarH)
    }

    /**
     * Two collectors read the same view-model state: one keeps cookies in sync while the view is
     * started, the other performs the first page load.
     */
    override fun observeData() {
        val authority = viewModel.state.mapNotNull { it.authority }.distinctUntilChanged()

        // The collector restarts on each return to STARTED, and distinctUntilChanged ensures only
        // a new authority triggers another cookie sync.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authority.collectLatest { authority -> syncCookies(authority, null) }
            }
        }

        // The Triple is emitted only when all three fields are set, and collectLatest drops a
        // pending load if newer values arrive.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state
                    .filter { it.sessionId != null && it.url != null && it.authority != null }
                    .map { Triple(it.url!!, it.authority!!, it.sessionId!!) }
                    .distinctUntilChanged()
                    .collectLatest { (url, authority, sessionId) ->
                        if (binding.webView.url != null) return@collectLatest
                        // The check just above skips the load whenever the WebView already has a
                        // URL, so later state changes never reload the page. An empty session id
                        // loads the page directly with no cookie; an allowed host gets its cookie
                        // first and then the result handler is invoked with true; any other host
                        // goes through openUrl.
                        if (sessionId.isEmpty()) {
                            binding.webView.loadUrl(url)
                        } else if (isAllowedHost(authority)) {
                            syncCookies(authority, NavigationResultHandler(this@WebViewFragment, sessionId, url))
                        } else {
                            openUrl(url)
                        }
                    }
            }
        }
    }

    /**
     * Callback from the WebView's file chooser, kept until onActivityResult answers it with
     * request code 9.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var fileChooserParams: WebChromeClient.FileChooserParams? = null

    /**
     * Non-null exactly while a page shows full-screen content; handleBackPress, onShowCustomView
     * and onDestroyView all branch on it.
     */
    private var customView: View? = null

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Window UI flags saved when full screen starts and restored by exitFullScreen.
     */
    @Suppress("DEPRECATION")
    private var originalSystemUiVisibility: Int = 0

    /**
     * Polls the full-screen view until a SurfaceView or TextureView inside it has a size, then
     * rotates landscape content by 90 degrees or clears the transform. At one try per 100 ms, the
     * 20-try limit gives up after about two seconds.
     */
    private val orientationDetectRunnable = object : Runnable {
        private var retryCount = 0
        override fun run() {
            val view = customView ?: return
            val textureView = findTextureView(view)

            val texW = textureView?.width ?: 0
            val texH = textureView?.height ?: 0

            // Texture 尺寸就绪：根据其宽高比决定是否旋转
            if (texW > 0 && texH > 0) {
                if (texW > texH) {
                    rotateToLandscape(this@WebViewFragment)
                } else {
                    resetViewTransform()
                }
                // The count is reset on both exits so the next full-screen session starts with a
                // full set of retries.
                retryCount = 0
                return
            }

            retryCount++
            if (retryCount < 20) {
                view.postDelayed(this, 100)
            } else {
                // 超时兜底：降级使用容器宽高判断
                val w = view.width
                val h = view.height
                if (w > 0 && h > 0 && w > h) {
                    rotateToLandscape(this@WebViewFragment)
                } else {
                    resetViewTransform()
                }
                retryCount = 0
            }
        }
    }

    /**
     * Set by goBack so that the next back press reaching handleBackPress returns false and the
     * activity handles it, instead of showing the exit dialog or stepping back in the page
     * history.
     */
    var backPressHandled = false

    var pendingReminder: ((Any?, Any?) -> Any?)? = null

    /**
     * A dedicated WebViewActivity is simply finished; for any other host activity the flag is set
     * before dispatching the back press.
     */
    fun goBack() {
        if (activity is WebViewActivity) {
            activity?.finish()
        } else {
            backPressHandled = true
            activity?.onBackPressed()
        }
    }

    /**
     * Returns true when the press was consumed. The checks run in order: leave full screen, then
     * ask for confirmation on the security-reset page, then step back in the WebView history.
     * False lets the activity go back normally.
     */
    fun handleBackPress(): Boolean {
        if (customView != null) {
            exitFullScreen()
            return true
        }
        if (!backPressHandled) {
            val url = binding.webView.url
            // On this page the confirm button calls goBack, which sets backPressHandled, so the
            // following back press skips this dialog.
            return if (url?.contains("/support/reset-security") == true) {
                val context = binding.root.context
                CommonConfirmDialog(
                    context,
                    context.getString(R.string.reset_2fa_confirm_exit_title),
                    context.getString(R.string.reset_2fa_confirm_exit_content),
                    context.getString(R.string.confirm)
                ) {
                    goBack()
                }.show()
                true
            } else if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                true
            } else {
                false
            }
        }
        return false
    }


    /**
     * Undoes onShowCustomView in reverse order. It stops the orientation polling and clears the
     * rotation before detaching the view, restores the normal layout, tells the WebView full
     * screen has ended, and puts back the saved window flags.
     */
    private fun exitFullScreen() {
        try {
            val wv = activity
            // Removing the runnable first stops a pending retry from rotating a view that is about
            // to be detached.
            customView?.removeCallbacks(orientationDetectRunnable)
            resetViewTransform()

            binding.fullScreenContainer.apply {
                removeAllViews()
                visibility = View.GONE
            }
            binding.pullToRefresh.visibility = View.VISIBLE
            // The title bar is shown again only if the arguments asked for one.
            if (setTitle) {
                binding.layoutTitle.visibility = View.VISIBLE
            }

            customViewCallback?.onCustomViewHidden()
            customView = null
            customViewCallback = null

            wv?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                decorView.systemUiVisibility = originalSystemUiVisibility
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Answers the file chooser started with request code 9. Multiple picks arrive in clipData and
     * a single pick in data. A cancelled or empty result is passed on as null, which the WebView
     * treats as a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9) {
            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    results = arrayOf()
                } else {
                    val clipData = data.clipData
                    if (clipData != null) {
                        results = Array(clipData.itemCount) { index ->
                            clipData.getItemAt(index).uri
                        }
                    } else {
                        results = data.data?.let { arrayOf(it) } ?: arrayOf()
                    }
                }
            }
            filePathCallback?.onReceiveValue(results?.takeIf { it.isNotEmpty() })
            // The callback is cleared after one answer because each chooser request gets exactly
            // one reply.
            filePathCallback = null
            fileChooserParams = null
        }
    }

    /**
     * Matches the brand as the whole second-level name under ".com", with any number of subdomains
     * in front; if the brand were "foo", both "foo.com" and "m.foo.com" pass while "foo.org" does
     * not.
     */
    private fun isAllowedHost(host: String): Boolean {
        val baseDomain = serverManager.getServer().getBrand()

        return host.matches("^(.+\\.)?$baseDomain\\.com$".toRegex())
    }

    /**
     * Loads a URL in place when its host passes isAllowedHost or matches allowedHosts, and
     * otherwise opens it with ACTION_VIEW in another app. The external intent uses the original
     * path, without the added theme and language parameters.
     */
    fun openUrl(path: String) {
        val pathWithParam =
            if (path.contains("belbetor.com") && !path.contains("isDarkTheme")) ((path + if (path.contains(
                    "?"
                )
            ) "&" else "?") + "isDarkTheme=" + sharedPreferences.isDarkThemeEnabled() + "&language=" + LocaleUtils.getCurrentLangLoc().langValue)
                .also { Timber.d("result=$it") }
            else path

        try {
            val uri: Uri = pathWithParam.toUri()
            val host: String = uri.host ?: ""
            if (!isAllowedHost(host) && !allowedHosts.any { host == it || host.endsWith(".$it") }) {
                val intent = Intent(Intent.ACTION_VIEW, path.toUri())
                requireContext().startActivity(intent)
                return
            }
            binding.webView.loadUrl(pathWithParam)
        } catch (exception: Throwable) {
        }
    }

    /**
     * Leaving full screen here restores the window flags before the view goes away, and
     * isDestroyed then stops the WebView callbacks from touching binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (customView != null) {
            exitFullScreen()
        }
        isDestroyed = true
    }


    /**
     * Writes a "vToken" cookie on the server's cookie domain, but only for hosts that pass
     * isAllowedHost. For other hosts nothing is set and the callback is never invoked.
     */
    private fun syncCookies(
        url: String,
        resultHandlerCallback: NavigationResultHandler?
    ) {
        if (isAllowedHost(url)) {
            val cookieManager = CookieManager.getInstance()
            val cookieBase = serverManager.getServer().getCookieDomain()
            // The token is taken from up to three sources in turn, and each later one is tried
            // only while the value is still null or empty.
            var vToken = VulcanSdk.a().b(0)["vToken"]
            if (vToken == null) {
                val generator = VTokenGenerator.d()
                ContextUtil.a()
                vToken = generator.e()
                Timber.d("Hcc vToken CookieManager 在SDK未获取到 直接取缓存")
            }
            if (vToken == null || vToken.isEmpty()) {
                if (TextUtils.isEmpty(VTokenGenerator.d().c())) {
                    VTokenGenerator.d().a()
                }
                vToken = VTokenGenerator.d().c()
                Timber.d("Hcc vToken CookieManager 在SDK未获取到 直接取缓存也为空，使用兜底的errToken")
            }
            // Cookies are set on the configured cookie domain rather than on the page host, so
            // every subdomain under it receives them.
            cookieManager.setCookie(cookieBase, "vToken=$vToken")
            cookieManager.setCookie(cookieBase, "HttpOnly")
            // Flushing persists the cookies before the caller goes on, so the page that loads next
            // sends them.
            cookieManager.flush()
            resultHandlerCallback?.invoke(true)
        }
    }

    /**
     * Must run before observeData, because it places the resolved url and authority into the state
     * that observeData waits for.
     */
    override fun setUpViews() {
        isDestroyed = false
        val url: Uri?
        title = arguments?.getString("title")
        setTitle = arguments?.getBoolean("set_title") ?: false
        setStatusBarColor = arguments?.getBoolean("set_status_bar_color") ?: true

        // From API 35 (VANILLA_ICE_CREAM) up, the header and system bars are never recoloured on
        // page start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setStatusBarColor = false
        }

        title?.apply {
            binding.tvTitle.text = this
        }
        if (!setTitle) {
            binding.layoutTitle.visibility = View.GONE
        }

        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = false
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString = PoloniexApplication.USER_AGENT + " " + "poloHybridH5"
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            url = arguments?.getParcelable("uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            url = arguments?.getParcelable("uri")
        }
        // The view model keeps currentUri, so when the view is recreated with the same argument
        // the state is left as it is and no second load is set up.
        if (viewModel.currentUri != url) {
            viewModel.currentUri = url
            var builder = url?.buildUpon()
            var authority = viewModel.currentUri?.authority
            // 相对地址时补全为当前服务器的 scheme 和 authority
            if (viewModel.currentUri?.authority == null) {
                val server = Uri.parse(viewModel.serverManager.getServer().getFrontendUrl())
                builder = builder?.scheme(server.scheme)?.authority(server.authority)
                authority = server.authority
            }
            viewModel.mutableState.update {
                it.copy(
                    url = builder?.build().toString(),
                    authority = authority ?: "https://belbetor.com"
                )
            }
        }

        // The bridge gets a weak reference to this fragment so that calls from the page do not
        // keep a destroyed fragment alive; the page reaches it as "poloJS".
        val webViewInjectorForFragment =
            WebViewInjectorForFragment(
                sessionManager,
                activity,
                navigationManager,
                WeakReference(this),
                customerManager,
                futureManager
            )
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.apply {
            webViewInjectorForFragment.mWebView = this
            settings.javaScriptEnabled = true
            addJavascriptInterface(webViewInjectorForFragment, "poloJS")
        }
        // A second bridge, exposed to pages as "thirdPartyJS", also holds this fragment only
        // weakly.
        val thirdPartyJSInjector = ThirdPartyJSInjector(WeakReference(this@WebViewFragment))
        thirdPartyJSInjector.mWebView = binding.webView
        binding.webView.addJavascriptInterface(thirdPartyJSInjector, "thirdPartyJS")

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDestroyed) return
                // The page's own title is used only when no title came in the arguments.
                if (title == null) {
                    view?.apply {
                        binding.tvTitle.text = view.title
                    }
                }
                binding.pullToRefresh.finishRefresh()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isDestroyed) return
                // Header colours come from theme attributes, with fallback colours, and the system
                // bars receive the same toolbar colour.
                if (setStatusBarColor) {
                    val color =
                        binding.root.context.getThemeColor(
                            R.attr.design_toolbarColor,
                            R.color.design_gray100
                        )
                    binding.layoutTitle.setBackgroundColor(color)
                    binding.tvTitle.setTextColor(
                        binding.root.context.getThemeColor(
                            android.R.attr.textColorPrimary,
                            R.color.design_gray90
                        )
                    )
                    val acctTintList =
                        ColorStateList.valueOf(binding.root.context.getColor(R.color.design_gray700))
                    binding.btnBack.imageTintList = acctTintList
                    binding.btnClose.imageTintList = acctTintList
                    binding.btnShare.imageTintList = acctTintList

                    activity?.let { it.setSystemBarColors(color, null) }
                }
                // The share button and pull-to-refresh are reset on each page start; a page must
                // call setRightBtn again to show its button.
                binding.btnShare.visibility = View.GONE
                binding.pullToRefresh.pullToRefreshEnable = false
            }

            override fun onSafeBrowsingHit(
                view: WebView?,
                request: WebResourceRequest?,
                threatType: Int,
                callback: SafeBrowsingResponse?
            ) {
                // From API 27 up, a Safe Browsing hit navigates back to safety with the warning
                // shown; older versions keep the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    callback?.backToSafety(true)
                } else {
                    super.onSafeBrowsingHit(view, request, threatType, callback)
                }
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL is consumed and nothing loads.
                val uri = request?.url?.toString() ?: return true
                // App-scheme links become native navigation and never load in the WebView.
                if (uri.startsWith("polo://") || uri.startsWith("polo-test://")) {
                    val processedUri = processUrl(uri).toUri()
                    processedUri.navigateToUri(navigationManager).subscribe()
                    return true
                }
                // Returning false lets the WebView open blob: URLs itself, since they only exist
                // inside the page.
                if (uri.startsWith("blob:")) {
                    return false
                }
                // Every other link goes through openUrl, which either loads it here or hands it to
                // another app, so the WebView's own navigation is always suppressed.
                openUrl(uri)
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Like onPageFinished, this leaves the header alone when the arguments supplied a
                // title; a null page title shows as empty text.
                if (isDestroyed) return
                (this@WebViewFragment.title ?: run {
                    binding.tvTitle.text = title ?: ""
                })
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Only one full-screen view is allowed; a second request is rejected at once by
                // telling its callback the view is hidden.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }

                val wv = activity ?: return
                val targetView = view ?: return

                customView = targetView
                customViewCallback = callback
                // The current flags are saved before the immersive flags below replace them, so
                // exitFullScreen can restore them.
                originalSystemUiVisibility = wv.window.decorView.systemUiVisibility

                // 先清理旧 View，再 add
                binding.fullScreenContainer.apply {
                    removeAllViews()
                    addView(
                        targetView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    visibility = View.VISIBLE
                }
                binding.pullToRefresh.visibility = View.GONE
                binding.layoutTitle.visibility = View.GONE

                targetView.apply {
                    // Removing the runnable before posting it ensures only one polling loop runs,
                    // even if full screen restarts.
                    removeCallbacks(orientationDetectRunnable)
                    post(orientationDetectRunnable)
                }

                // The screen stays on during playback, and sticky immersive mode hides both bars
                // until the user swipes.
                wv.window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }

            override fun onHideCustomView() {
                exitFullScreen()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Saves the callback and parameters for onActivityResult; a callback left from an
                // earlier request is overwritten.
                this@WebViewFragment.filePathCallback =
                    filePathCallback as ValueCallback<Array<Uri>>?
                this@WebViewFragment.fileChooserParams = fileChooserParams
                Timber.d("FileChooser Params: ${this@WebViewFragment.fileChooserParams?.acceptTypes?.contentToString()}")
                Timber.d("FileChooser Intent: ${this@WebViewFragment.fileChooserParams?.createIntent()?.extras.toString()}")
                // The chooser intent from the page's parameters is limited to openable content and
                // asks for read and persistable access to the picked URIs; its request code of 9
                // must match the code that onActivityResult checks.
                this@WebViewFragment.fileChooserParams?.createIntent()?.apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                }?.also {
                    startActivityForResult(it, 9)
                }
                return true
            }
        }

        // Pull-to-refresh reloads the current page; onPageFinished ends the refresh animation.
        binding.pullToRefresh.setListener(
            object : com.velrivex.design.view.PullToRefreshLayout.PullToRefreshListener {
                override fun onHeaderRefresh() {
                    binding.webView.reload()
                }
            })
        // The integer tells the shared click listener which button it serves: 0 for back, 1 for
        // close.
        binding.btnBack.setOnClickListener(WebViewClickListener(this, 0))
        binding.btnClose.setOnClickListener(WebViewClickListener(this, 1))
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * The colour string goes through Color.parseColor, which accepts "#RRGGBB" or "#AARRGGBB" and
     * throws IllegalArgumentException on anything else. darkIcons true asks for dark status bar
     * icons.
     */
    override fun setNavBarColor(color: String, darkIcons: Boolean) {
        binding.layoutTitle.setBackgroundColor(Color.parseColor(color))
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = darkIcons
        }
    }

    /** The share slot shows the page's icon; a tap answers the page's call. */
    override fun setRightBtn(iconUrl: String, fromJs: JSONObject, response: JSONObject) {
        // Each call replaces the icon and the listener; the button is hidden again on the next
        // page start.
        binding.btnShare.visibility = View.VISIBLE
        Glide.with(binding.btnShare).load(iconUrl).into(binding.btnShare)
        binding.btnShare.setOnClickListener {
            WebViewInjectorForFragment.invokeCallback(binding.webView, fromJs, response)
        }
    }

    override fun setRefreshEnable(enable: Boolean) {
        binding.pullToRefresh.isEnabled = enable
    }

    /** The page names the native screen by an app link in its "data" field. */
    override fun goToNativePage(params: JSONObject) {
        // optString returns an empty string when "data" is missing, so a missing or empty value
        // does nothing.
        params.optString("data").takeIf { it.isNotEmpty() }?.let {
            Uri.parse(it).navigateToUri(navigationManager).subscribe()
        }
    }

    /**
     * Returns the full-screen view to its upright, unscaled and unshifted state; it does nothing
     * when no view is shown.
     */
    private fun resetViewTransform() {
        val view = customView ?: return
        view.apply {
            rotation = 0f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
    }

    /**
     * Rotates the full-screen view by 90 degrees about its centre. It does nothing until the view
     * has been laid out with a nonzero size.
     */
    private fun rotateToLandscape(fragment: WebViewFragment) {
        val view = fragment.customView ?: return

        val w = view.width
        val h = view.height

        if (w <= 0 || h <= 0) return

        // A 1080×1920 view pivots at (540, 960), so the rotation keeps it centred in its
        // container.
        val cx = w / 2f
        val cy = h / 2f

        view.apply {
            pivotX = cx
            pivotY = cy
            rotation = 90f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }

    }

    /**
     * Searches depth-first and returns the first SurfaceView or TextureView found; both types
     * count, since either may be drawing the video frames.
     */
    private fun findTextureView(view: View): View? {
        return when (view) {
            is SurfaceView -> view
            is TextureView -> view
            is ViewGroup -> {
                val count = view.childCount
                for (i in 0 until count) {
                    findTextureView(view.getChildAt(i))?.let { return it }
                }
                null
            }

            else -> null
        }
    }
}
