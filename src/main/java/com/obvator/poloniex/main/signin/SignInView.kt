/*
 * Shows a sign-in panel that hides most of the inflated layout, keeps the two-part register button
 * and subtitle, and forwards the left and right button clicks to an optional Listener. While
 * attached to a window it binds to Chrome's Custom Tabs service, warms it up and asks it to
 * prefetch the sign-up URL. Detaching unbinds it again. The CustomTabsHelper's client and
 * connection fields carry this binding state between the two calls.
 */
package com.obvator.poloniex.main.signin

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SignInViewBinding
import com.obvator.poloniex.utils.CustomTabsHelper

class SignInView @JvmOverloads constructor(
    
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private lateinit var customTabsHelper: CustomTabsHelper
    /**
     * Parsed once in init. On attach it becomes a one-element array for prefetching, or an empty
     * array if null.
     */
    private val signUpUrl: Uri?
    
    var listener: Listener? = null
    
    init {
        // Inflated without attaching so the binding can be bound to this exact root after it is
        // added.
        val view = LayoutInflater.from(context).inflate(R.layout.sign_in_view, this, false)
        addView(view)
        val binding = SignInViewBinding.bind(view)
        
        signUpUrl = Uri.parse(resources?.getString(R.string.sign_up_url))
        
        // The layout is shared with other screens; only the register button pair and subtitle are
        // used here.
        binding.primaryButton.visibility = android.view.View.GONE
        binding.secondaryButton.visibility = android.view.View.GONE
        binding.titleText.visibility = android.view.View.GONE
        binding.registerButton.visibility = android.view.View.VISIBLE
        
        binding.registerButton.leftButton.setOnClickListener {
            listener?.onLeftButtonClick()
        }
        binding.registerButton.rightButton.setOnClickListener {
            listener?.onRightButtonClick()
        }
        customTabsHelper = CustomTabsHelper(context)
        
        binding.subtitleText.text = resources?.getString(R.string.register_sign_in_details_template)
    }
    
    interface Listener {
        fun onLeftButtonClick()
        fun onRightButtonClick()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val helper = customTabsHelper
        val uris = signUpUrl?.let { arrayOf(it) } ?: emptyArray<Uri>()
        // Already connected to the Custom Tabs service
        if (helper.client != null) return
        // On connect it sets helper.client and on disconnect it clears it, so the early return
        // above skips rebinding while a client is live.
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
                helper.client = client
                // Let the browser prefetch the pages that may be opened
                val session = client.newSession(null)
                // newSession may return null; the safe call then simply skips prefetching.
                uris.forEach { session?.mayLaunchUrl(it, null, null) }
            }
            
            override fun onServiceDisconnected(name: ComponentName?) {
                helper.client = null
            }
        }
        CustomTabsClient.bindCustomTabsService(helper.context, "com.android.chrome", connection)
        // Stored even if binding failed, so detaching still tries to unbind, and the catch below
        // absorbs the resulting exception.
        helper.connection = connection
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val helper = customTabsHelper
        val connection = helper.connection
        if (connection != null) {
            try {
                helper.context.unbindService(connection)
            } catch (e: Exception) {
                // The service may already be unbound
            }
            // Clearing both fields lets the next attach bind afresh.
            helper.client = null
            helper.connection = null
        }
    }
    
}
