/*
 * Turns one callback value into an action chosen by an integer kind. The captured arguments come
 * in at construction and the value comes in at invoke time, and every branch casts both to fixed
 * types. Kinds 0, 1 and 4 navigate through a NavigationManager or a Conductor router. Kind 2
 * builds a new UI state. Kinds 3, 4 and the fallback branch report back to a web page through
 * WebViewInjectorForFragment.
 */
package com.obvator.poloniex

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.UserBizStateBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailVM
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsHandlerImpl.SaveImageHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ShareActionHandler
import com.obvator.poloniex.main.webview.jsHandlerImpl.ShareImageHandler
import com.obvator.poloniex.utils.ShareUtils
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.common.FragmentType
import io.reactivex.Flowable
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Runs one of several callbacks, selected by [kind], with the captured values [target],
 * [arg1], [arg2] and [arg3]:
 *   0 checks the user's state and KYC level before opening the uri in [arg2]
 *   1 opens the HTX account binding screen once the account is validated
 *   2 updates the future record detail state
 *   3 reports the result of saving an image to the web page
 *   4 opens the share screen for a web page
 *   any other kind shares an image and reports it to the web page
 */
class CallbackLambda(
        val target: Any?,
        val arg1: Any?,
        val arg2: Any?,
        val arg3: Any?,
        val kind: Int
) : (Any?) -> Any {
    /**
     * Kind 0 returns the result of handleInternalUri or an empty Flowable, kind 2 returns the
     * copied UiState, and every other kind returns Unit. The casts are unchecked, so a kind paired
     * with the wrong arguments fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> with(target as CustomerManager) {
            val manager = arg1 as NavigationManager
            val uri = arg2 as Uri
            val context = arg3 as Context
            val userBizState = value as UserBizStateBean
            if (userBizState.open) {
                // If the customer, the KYC info or the level is missing, this falls back to an
                // empty string, which never equals "3", so that user gets the dialog.
                val kycLevel = customer?.kycInfo?.kycLevel ?: ""
                if (kycLevel == "3") {
                    // This stream is returned unsubscribed, and navigation only happens once the
                    // caller subscribes to it.
                    manager.handleInternalUri(uri)
                } else {
                    // Confirming handles the same uri, and cancelling routes to the
                    // KYC home screen.
                    PoloCommonDialog(
                            context = context,
                            title = context.getString(R.string.security_guide_title),
                            content = context.getString(R.string.kyc_recharge_tip),
                            positionButtonName = context.getString(R.string.deposit),
                            cancelButtonName = context.getString(R.string.btn_verify_key),
                            onPositionClick = {
                                manager.handleInternalUri(uri).subscribe()
                            },
                            onCancelClick = {
                                manager.emitRouterScreen(RouterScreen.Kyc)
                            }
                    ).show()
                    // The dialog path returns a stream that completes at once with no items. If
                    // the user confirms, navigation runs through the subscribe call inside
                    // onPositionClick.
                    Flowable.empty<Any>()
                }
            } else {
                // When the user state is not open, only a negative toast appears and nothing
                // navigates.
                PoloToast.show(context, context.getString(R.string.user_status_abnormal), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                Flowable.empty<Any>()
            }
        }
        1 -> with(target as MainActivity) {
            val state = arg1 as String?
            val token = arg2 as String?
            val redirectUri = arg3 as String?
            val response = value as HtxValidateResponse
            if (response.valid) {
                // If getRouter() returns null, the push is skipped with no error toast.
                getRouter()?.pushController(
                        RouterTransaction.with(
                                CommonController(
                                        FragmentType.HTX_AUTH_BIND, Bundle().apply {
                                    // A null state, token or redirect value is stored as a null
                                    // entry under its key.
                                    putString("arg_state", state)
                                    putString("arg_token", token)
                                    putString("arg_redirect_uri", redirectUri)
                                    putString("arg_htx_account", response.htxAccount)
                                }
                                )
                        )
                )
            } else {
                val text = getString(R.string.generic_error_message)
                PoloToast.show(this, text, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
            }
            Unit
        }
        // The three BigDecimal values are read from the element fields of Ref.ObjectRef holders
        // when the callback runs, not when it was built. For example, a total set to 12.5 after
        // construction ends up in the new state as 12.5. The total's element must be non-null, or
        // the cast fails.
        2 -> (value as ValnoViaDetailVM.UiState).copy(
                realAndNoVipFeePair = Pair((target as Ref.ObjectRef<*>).element as BigDecimal?, (arg1 as Ref.ObjectRef<*>).element as BigDecimal?),
                totalAmount = (arg2 as Ref.ObjectRef<*>).element as BigDecimal,
                tradeDetailList = arg3 as ArrayList<ValnoViaListItem>
        )
        3 -> with(target as SaveImageHandler) {
            val data = arg1 as JSONObject
            val wv = arg2 as WebView?
            val callbackInfo = arg3 as JSONObject
            // Only results 1 and 0 are handled. Null or any other value shows nothing and sends no
            // callback. Both handled paths force activity with !!.
            val result = value as Int?
            when (result) {
                1 -> {
                    PoloToast.showResource(activity!!, R.string.save_successful, iconId = R.drawable.design_ic_toast_success)
                    // The captured data object is changed in place and then sent as the payload,
                    // so a later invoke with the same captures overwrites the same key.
                    data.put("data", true)
                    // Without a WebView, the toast still shows but the page is not told.
                    wv?.let { WebViewInjectorForFragment.invokeCallback(it, callbackInfo, data) }
                }
                0 -> {
                    PoloToast.showResource(activity!!, R.string.tips_save_failed, iconId = R.drawable.design_ic_toast_error)
                    data.put("data", false)
                    wv?.let { WebViewInjectorForFragment.invokeCallback(it, callbackInfo, data) }
                }
            }
            Unit
        }
        4 -> with(target as ShareActionHandler) {
            val webView = arg1 as WebView?
            val arguments = arg2 as JSONObject
            val callbackInfo = arg3 as JSONObject
            val data = value as JSONObject
            // Each missing key falls back to null, or to false for enableBottom, so an empty
            // object still opens the share screen.
            val imageUrl = if (data.has("imageUrl")) data.getString("imageUrl") else null
            val url = if (data.has("qrLink")) data.getString("qrLink") else null
            val description = if (data.has("shareText")) data.getString("shareText") else null
            val enableBottom = if (data.has("enableBottom")) data.getBoolean("enableBottom") else false
            navigationManager.emitRouterScreen(
                    RouterScreen.ShareWeb(
                            imageUrl,
                            url,
                            description,
                            enableBottom
                    )
            )

            // The page is notified right after the screen is requested, without waiting for the
            // share to finish. Here arguments is passed before callbackInfo.
            webView?.let { WebViewInjectorForFragment.invokeCallback(it, arguments, callbackInfo) }
            Unit
        }
        else -> with(target as ShareImageHandler) {
            val data = arg1 as JSONObject
            val wv = arg2 as WebView?
            val callbackInfo = arg3 as JSONObject
            // A null uri skips sharing and sends no callback at all. Unlike kind 3, there is no
            // false result.
            val uri = value as Uri?
            if (uri != null) {
                ShareUtils.shareImage(activity, uri, 1)
                data.put("data", true)
                wv?.let { WebViewInjectorForFragment.invokeCallback(it, callbackInfo, data) }
            }
            Unit
        }
    }
}
