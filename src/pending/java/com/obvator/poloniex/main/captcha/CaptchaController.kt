package com.obvator.poloniex.main.captcha

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrivex.mvi.BaseView
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.ControllerCaptchaBinding
import com.obvator.poloniex.main.BaseController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The router's root while the server asks for a captcha (Interruption.Captcha): shows the page of
 * [CaptchaViewModel.baseUrl], where the user passes the check.
 */
class CaptchaController : BaseController<ControllerCaptchaBinding>(), BaseView<CaptchaViewModel> {

    private val presenter: CaptchaPresenter by lazy {
        getOrCreatePresenter("CaptchaPresenter") { CaptchaPresenter().apply { setup() } }
    }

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
        presenter.attachView(this)
        attachDisposables.add(
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        )
    }

    private fun render(model: CaptchaViewModel) {
        val url = model.baseUrl ?: return
        if (binding.webView.url != url) {
            binding.webView.loadUrl(url)
        }
    }

    /** The page itself talks to the server; the view sends no events. */
    override fun viewEvents(): Flowable<*> = Flowable.never<Any>()
}
