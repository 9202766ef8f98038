/*
 * Connects a web page to native code: the page calls postMessage with a JSON message, its method
 * field selects a JsHandler from a map filled once in init, and names not in the map go to
 * DefaultHandler. Each handler gets the WebView and the parsed message, and answers the page
 * through the companion invokeCallback. mWebView must be set before the first message arrives.
 * Handlers that act on the hosting fragment share one weak reference to it.
 */
package com.obvator.poloniex.main.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.webview.jsHandlerImpl.CloseWebHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.CouponCenterHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.DefaultHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.FutureTradeHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.GetAllMethodHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.GetAppInfoHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.GoBackWebHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.LoginHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.LogoutHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.NativePageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.OpenWebViewHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ReferralInviteHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ReferralQRCodeHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.RefreshEnableHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SaveImageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetColorHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetNavbarRightBtnHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetTitleHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ShareActionHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ShareImageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.SpotTradeHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ToastHandler
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class WebViewInjectorForFragment(
    sessionManager: SessionManager,
    activity: FragmentActivity?,
    navigationManager: NavigationManager,
    webViewFragmentRef: WeakReference<WebViewFragment>,

    customerManager: CustomerManager,
    futureManager: FutureManager,
) {

    /**
     * Method name to handler. The entries are registered in init, which is far fewer than the
     * initial capacity of 100.
     */
    val handlers = HashMap<String, JsHandler>(100)
    /**
     * postMessage passes this to every handler. Because it is lateinit, a message that arrives
     * before it is assigned throws UninitializedPropertyAccessException, and postMessage does not
     * catch that exception.
     */
    lateinit var mWebView: LollipopFixedWebView
    /**
     * Answers any method name that has no entry in handlers, so the page still gets a callback for
     * calls the app does not support.
     */
    private val defaultHandler = DefaultHandler()

    companion object {

        // Copies uuid and method from the page's message into the reply so the page can match the
        // answer to its request. For example, fromJs {"uuid":"7","method":"toast"} with an empty
        // toJs calls __POLO_APP_CALLBACK__ with {"uuid":"7","method":"toast"}. If uuid is missing,
        // neither field is copied. If only method is missing, only method is absent. In both cases
        // the error is logged and the reply is still sent.
        fun invokeCallback(
            webView: WebView,
            fromJs: JSONObject,
            toJs: JSONObject,
        ) {
            try {
                toJs.put("uuid", fromJs.getString("uuid"))
                toJs.put("method", fromJs.getString("method"))
            } catch (e: JSONException) {
                Timber.d(e.localizedMessage)
            }
            val callbackUrl = "javascript:__POLO_APP_CALLBACK__($toJs)"
            // loadUrl is posted to the view so that it runs on the WebView's own thread, whatever
            // thread the handler was called on.
            webView.post { webView.loadUrl(callbackUrl) }
        }


    }

    /**
     * login is registered only when an activity is present. Without one, a login message falls
     * through to DefaultHandler.
     */
    init {
        handlers["getAppInfo"] = GetAppInfoHandler()

        // 用户角色
        activity?.also {
            handlers["login"] = LoginHandler(it)
        }
        handlers["logout"] = LogoutHandler(sessionManager)
        // 朋友邀请
        handlers["referralShowInviteFriends"] = ReferralInviteHandler(navigationManager)
        handlers["referralShowQRCode"] = ReferralQRCodeHandler(navigationManager)

        // 现货交易
        handlers["spotTrade"] = SpotTradeHandler(navigationManager)
        // 合约交易
        handlers["futuresTrade"] = FutureTradeHandler(navigationManager)

        // 跳转H5
        handlers["openWebView"] = OpenWebViewHandler(activity)
        // 下载图片
        handlers["saveImage"] = SaveImageHandler(activity)
        // 分享图片
        handlers["shareImage"] = ShareImageHandler(activity)
        handlers["close"] = CloseWebHandler(webViewFragmentRef)
        handlers["goback"] = GoBackWebHandler(webViewFragmentRef)

        // 跳转native页面
        handlers["openNativePage"] = NativePageHandler(webViewFragmentRef)
        // 开启 or 关闭 app 下拉刷新
        handlers["enableRefresh"] = RefreshEnableHandler(webViewFragmentRef)


        handlers["setNavbarColor"] = SetColorHandler(webViewFragmentRef)
        handlers["setTitle"] = SetTitleHandler(webViewFragmentRef)

        // 弹出toast
        handlers["toast"] = ToastHandler()
        // 设置导航按钮
        handlers["setNavbarRightButton"] = SetNavbarRightBtnHandler(webViewFragmentRef)




        // 分享
        handlers["shareAction"] = ShareActionHandler(navigationManager)

        // Built once here. Its constructor starts a customer subscription that lasts as long as
        // this handler.
        handlers["futuresCouponPlaceOrder"] = CouponCenterHandler(customerManager, futureManager, activity,
            navigationManager, webViewFragmentRef
        )

        // 下方这个需要放在最后,保证获取的list是合理
        val methodNames = handlers.keys.toTypedArray()
        // The key snapshot is taken after every other registration, so getAllMethod reports every
        // other name but not itself. HashMap gives the names in no fixed order.
        handlers["getAllMethod"] = GetAllMethodHandler(methodNames)
    }

    // 网页发来的消息按 method 分发给对应的处理器,没有对应处理器时使用默认处理器
    @Suppress("unused")
    @JavascriptInterface
    fun postMessage(jsonString: String) {
        // A body that is not JSON, or that has no method field, is only logged, and the page gets
        // no callback. Exceptions other than JSONException are not caught here.
        try {
            val jsonObject = JSONObject(jsonString)
            val method = jsonObject.getString("method")
            val handler = handlers[method] ?: defaultHandler
            handler.handle(mWebView, jsonObject)
        } catch (e: JSONException) {
            Timber.d(e.message)
        }
    }


}
