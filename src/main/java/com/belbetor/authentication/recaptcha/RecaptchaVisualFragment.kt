/*
 * Shows reCAPTCHA as a full-screen dialog hosting a WebView, which loads a bundled HTML page
 * filled with the site key and language under the given base URL. The page reports events through
 * RecaptchaJavascriptChannel, which calls this fragment's own RecaptchaListener methods. Except
 * for onLoad, each of these dismisses the dialog before forwarding to the listener field. Back and
 * cancel presses also dismiss the dialog and forward an error. The listener must be assigned after
 * newInstance and before the page can call back; lifecycle overrides also report to an analytics
 * tracking helper.
 */
package com.belbetor.authentication.recaptcha

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import com.belbetor.authentication.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class RecaptchaVisualFragment : DialogFragment(), RecaptchaListener {
    companion object {
        /**
         * Arguments travel in a Bundle so they survive fragment recreation; a null lang is stored
         * as null and later means no language parameter.
         */
        fun newInstance(siteKey: String, baseUrl: String, lang: String?): RecaptchaVisualFragment {
            val dialog = RecaptchaVisualFragment()
            val args = Bundle()

            args.putString("SITE_KEY", siteKey)
            args.putString("BASE_URL", baseUrl)
            args.putString("LANG", lang)

            dialog.arguments = args
            return dialog
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Set by the caller; any callback, cancel or back press before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: RecaptchaListener

    /**
     * Load leaves the dialog open; only the outcome events below dismiss it.
     */
    override fun onLoad() {
        listener.onLoad()
    }

    override fun onVerify(token: String) {
        // dialog is null when the fragment is embedded rather than shown as a dialog, so the safe
        // call then skips dismissal.
        dialog?.dismiss()
        listener.onVerify(token)
    }

    override fun onExpire() {
        dialog?.dismiss()
        listener.onExpire()
    }

    override fun onError(e: RecaptchaVisualException) {
        dialog?.dismiss()
        listener.onError(e)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_recaptcha, container, false)

        val wv: WebView = view.findViewById(R.id.recaptchaWebview)

        val args = requireArguments()

        // getString returns null for missing keys; the replacements below supply the fallbacks.
        val siteKey = args.getString("SITE_KEY")
        val baseUrl = args.getString("BASE_URL")
        val lang = args.getString("LANG")

        // This static call turns off remote debugging for every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)
        wv.settings.javaScriptEnabled = true
        wv.settings.useWideViewPort = true
        wv.settings.setSupportZoom(false)
        wv.settings.displayZoomControls = false
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        wv.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        wv.webViewClient = WebViewClient()
        // The name registered here must equal the one substituted for __JS_OBJECT_NAME__ below, or
        // the page's calls find no object.
        wv.addJavascriptInterface(
            RecaptchaJavascriptChannel(this),
            "RecaptchaJavascriptChannel"
        )

        // Fill the placeholders of the bundled reCAPTCHA page
        val htmlData = requireContext().assets.open("rce.html")
            .bufferedReader()
            .use { it.readText() }
            .replace("__SITE_KEY__", siteKey ?: "NO_SITEKEY")
            .replace("__LANG__", if (lang != null) "&hl=$lang" else "")
            .replace(
                "__JS_OBJECT_NAME__",
                "RecaptchaJavascriptChannel"
            )

        JSHookAop.loadDataWithBaseURL(wv, baseUrl, htmlData, "text/html", "UTF-8", null)
        // Example: lang "de" turns __LANG__ into "&hl=de", and a null lang removes it; the base
        // URL becomes the loaded page's origin.
        wv.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null)

        // Cancel dismisses first, then reports an error with a fixed message, so awaiting code
        // sees a failure.
        view.findViewById<View>(R.id.cancelButton).setOnClickListener {
            dialog?.dismiss()

            listener.onError(RecaptchaVisualException("User pressed cancel button"))
        }

        return view
    }

    /**
     * Pause and resume are reported to the tracking helper after the framework's own handling.
     */
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // ComponentDialog supplies an OnBackPressedDispatcher tied to the dialog's lifecycle.
        val dialog = ComponentDialog(requireActivity(), theme)
        // The enabled callback takes over back, so back reports an error instead of only
        // cancelling the dialog.
        dialog.onBackPressedDispatcher.addCallback(
            dialog,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dialog.dismiss()
                    listener.onError(RecaptchaVisualException("User pressed back"))
                }
            }
        )
        // Window animations come from the DialogAnimation style.
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        return dialog
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window fills the screen with a rounded white background; a null dialog or window
        // skips this.
        dialog?.window?.run {
            setBackgroundDrawableResource(R.drawable.bg_white_corner_16dp)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Changes to the visibility hint are forwarded to the tracking helper.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
