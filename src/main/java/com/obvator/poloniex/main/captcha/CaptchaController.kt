package com.obvator.poloniex.main.captcha

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.ControllerCaptchaBinding
import com.obvator.poloniex.main.BaseController

/**
 * The router's root while the server asks for a captcha (Interruption.Captcha): shows the page of
 * the captcha state, where the user passes the check. The state starts from the default base url
 * ([CaptchaEvent.BaseUrlChanged]).
 */
class CaptchaController : BaseController<ControllerCaptchaBinding>() {

    override val screenName: String get() = "captcha"

    override val isToolbarEnabled: Boolean get() = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerCaptchaBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.userAgentString = PoloniexApplication.userAgent()
        return binding.root
    }

    override fun onViewAttached(view: View) {
        render(CaptchaViewModel(CaptchaEvent.BaseUrlChanged().url))
    }

    private fun render(model: CaptchaViewModel) {
        val url = model.baseUrl ?: return
        if (binding.webView.url != url) {
            binding.webView.loadUrl(url)
        }
    }
}
