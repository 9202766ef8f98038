/*
 * Shows the contract terms in a web view beside a consent checkbox, and opens the contract account
 * once the user confirms. onViewCreated configures the web view first, ties the open button to the
 * checkbox, then calls bindContractAgreement. That method loads the terms URL, builds the checkbox
 * text with a clickable risk-statement link, and attaches the open action. The action asks
 * IKuMexProxy for an email check, calls KuMexApi.openContract, and on success records the opened
 * state, may start KuMEXGroupFragment, and closes the page; errors go to ContractErrorConsumer.
 */
package com.cylabex.kumex.trade

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.error.ContractErrorConsumer
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.resources.widget.AlignTopCheckBox
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BaseFragmentActivity
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.hybrid.core.HybridWebView
import com.cylabex.utils.ColorLinkSpan
import com.cylabex.utils.ext.throttleClick

class OpenContractFragment : BasePageFragment() {

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_open_kumex
    }

    /**
     * Installs the two contract clients and the settings; it runs before bindContractAgreement so
     * the terms page loads with them already applied.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView() {
        val webView = requireView().findViewById<HybridWebView>(R.id.mWebView)
        webView.webChromeClient = ContractWebChromeClient()
        webView.webViewClient = ContractWebViewClient()
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.savePassword = false
        // The cache mode depends on NetworkUtils.c(): LOAD_DEFAULT when it returns true, otherwise
        // cached content is used first and the network only when nothing is cached.
        if (NetworkUtils.c()) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // Lollipop and above also allow mixed HTTP/HTTPS content in compatibility mode; KitKat and
        // above render with a hardware layer, older versions with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        settings.textZoom = 100
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.loadsImagesAutomatically = true
        settings.setSupportMultipleWindows(false)
        settings.blockNetworkImage = false
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = false
        settings.domStorageEnabled = true
        settings.setNeedInitialFocus(true)
        // A fixed user-agent string replaces the WebView default, so the page sees the same agent
        // on every device.
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 7.0; SM-G930V Build/NRD90M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537.36"
        settings.defaultTextEncodingName = "utf-8"
        settings.defaultFontSize = 16
        settings.minimumFontSize = 12
        settings.setGeolocationEnabled(true)
        //设置定位的数据库路径  
        val mContext = this.context
        // One path string is shared by the geolocation database, the web database and the app
        // cache.
        val dir = mContext?.cacheDir?.absolutePath + "web_cache"
        settings.setGeolocationDatabasePath(dir)
        settings.databasePath = dir
        settings.setAppCachePath(dir)
        // Long.MAX_VALUE sets no practical cap on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE)
    }

    /**
     * The web view must be set up before bindContractAgreement loads the terms URL into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // On every toggle the open button's enabled state is set to match the checkbox.
        requireView().findViewById<AlignTopCheckBox>(R.id.cb_check).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<TextView>(R.id.tv_open).isEnabled = isChecked
        }
        bindContractAgreement()

    }

    private fun bindContractAgreement() {
        // If the proxy returns no term URL, nothing is loaded and the web view stays empty.
        ServiceRouter.service(IKuMexProxy::class.java).getTermUrl()?.let {
            val webView = requireView().findViewById<HybridWebView>(R.id.mWebView)
            webView.loadUrl(it)
        }
        val riskStatement = getString(R.string.kumex_risk_statement)
        // The risk statement is passed as the format argument, so indexOf finds it inside the
        // final text and the span covers exactly its length.
        val spannableStringBuilder = SpannableStringBuilder(getString(R.string.kumex_open_contract_cb, riskStatement))
        val link = ColorLinkSpan(R.color.primary, RiskLinkClickListener)
        val start = spannableStringBuilder.indexOf(riskStatement)
        spannableStringBuilder.setSpan(link, start, start + riskStatement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets taps on the span reach RiskLinkClickListener instead of only
        // toggling the checkbox.
        requireView().findViewById<AlignTopCheckBox>(R.id.cb_check).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<AlignTopCheckBox>(R.id.cb_check).text = spannableStringBuilder
        val api = RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)

        // The click is throttled, which damps repeated taps that would send openContract more than
        // once.
        requireView().findViewById<TextView>(R.id.tv_open).throttleClick() {
            // When the email check returns false, no request is sent from here.
            if (ServiceRouter.service(IKuMexProxy::class.java).checkHasEmail(childFragmentManager)) {
                api.openContract()
                    .compose(RxSchedulers.applySchedulers())
                    .doOnSubscribe { showLoading() }
                    .subscribe({
                        // On success, the steps run in order: hide the loading dialog, record the
                        // opened state, optionally open the group page, then close this page.
                        dismissLoadingDialog()
                        ServiceRouter.service(IKuMexProxy::class.java).setOpenContract()
                        if (ServiceRouter.service(IKuMexProxy::class.java).needJump2Group()) {
                            BaseFragmentActivity.startPage(mContext, "", KuMEXGroupFragment::class.java.name)
                        }
                        finishPage()
                    }, ContractErrorConsumer(this))


            }
        }
    }
}
