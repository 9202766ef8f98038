/*
 * Declares the host services the futures module relies on: login and KYC checks, navigation to
 * trade, order and KYC screens, user and URL values, preferences, hashing, sharing and gallery
 * saving. All of it sits behind one interface that is resolved at runtime through ServiceRouter.
 * Callers reach an implementation with getProxy and then call its members directly; the interface
 * holds no state itself.
 */
package com.cylabex.kumex.service

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.cylabex.kumex.analytics.AnalyticsProvider
import com.cylabex.router.annotation.Route
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.navigation.NavigationAction
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

@Route(module = "BKuMEX", path = "service")
@Keep
interface IKuMexProxy {

    companion object {
        /**
         * Asks ServiceRouter for the implementation by this interface's class on every call rather
         * than keeping a reference in the companion.
         */
        fun getProxy(): IKuMexProxy {
            return ServiceRouter.instance.getService(IKuMexProxy::class.java)
        }
    }

    val appSp: SPUtils

    val analyticsProvider: AnalyticsProvider?


    fun onFuturesTradeClick(redirect: NavigationAction? = null)
    fun onContractClick()
    fun onOpenFuturesClick(redirect: NavigationAction)
    /**
     * A PublishSubject replays nothing, so a subscriber only sees user-info emissions sent after
     * it subscribes.
     */
    val userInfoObs: PublishSubject<Boolean>
    fun setOpenContract()
    val isHasOpenContract: Boolean
    fun needTransfer(): Boolean
    fun needJump2Group(): Boolean
    fun toFuturesTrade()
    fun toFuturesOrders(mContext: Context, symbol: String? = null)
    val userId: String?
    val riskUrl: String?
    val termUrl: String?
    val newBeeUrl: String?
    val klineRemarkUrl: String?
    val shareUrl: String?
    val isWithDrawPassword: Boolean

    fun hasLogin(): Boolean
    fun hasKyc(): Boolean
    fun toKycPage()
    fun getOtcUserInfo(action: Action? = null)
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, mimeType: String, displayName: String): Uri
    fun md5(pwd: String,count:Int): String
    fun needShare(): Boolean
    fun checkHasEmail(childFragmentManager: FragmentManager): Boolean
    /**
     * Both parameters default to null, so callers may check login with no parameters and no
     * redirect.
     */
    fun checkLogin(params: Map<String, Any>? = null, redirect: NavigationAction? = null)

    val navHeight: Int
    /**
     * The annotation targets the getter, so the returned Int is treated as a drawable resource id;
     * ShareEggFragment passes it straight to setImageResource.
     */
    @get:DrawableRes
    val logo: Int
}
