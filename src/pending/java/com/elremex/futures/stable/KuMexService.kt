/*
 * Answers the futures module's IKuMexProxy queries from FuturesManager. User state comes from
 * FuturesManager.getUser(), and navigation, KYC, sharing and gallery saving are forwarded to
 * FuturesManager.getDelegate(). Every delegate call goes through "?.", so with no delegate set the
 * action is skipped and the query returns null, or false where BooleanUtils.orFalse wraps it.
 * Several members return fixed values or do nothing. Before trading opens, the code checks the
 * restricted flag that PoloFuturesInterceptor sets from server responses.
 */
package com.elremex.futures.stable

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.f_2
import com.cylabex.kumex.analytics.AnalyticsProvider
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.callback.NavigationAction
import com.cylabex.utils.DimensionUtils.BooleanUtils
import com.cylabex.utils.DimensionUtils.StringUtils
import com.elremex.futures.FuturesManager
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

@Keep
class KuMexService : IKuMexProxy {
    override fun isHasOpenContract(): Boolean {
        // A null hasContract counts as false.
        return BooleanUtils.orFalse(FuturesManager.getUser().hasContract)
    }

    override fun setOpenContract() {
        // Marks the current user as having a contract, which lets onFuturesTradeClick go straight
        // to the delegate's trade screen.
        return FuturesManager.getUser().setHasContract(true)
    }

    override fun getRiskUrl(): String? {
        return ""
    }

    override fun getTermUrl(): String? {
        return ""
    }

    override fun getUserInfoObs(): PublishSubject<Boolean> {
        return FuturesManager.getUserInfoObs()
    }

    override fun getLogo(): Int {
        return FuturesManager.getLogo()
    }

    override fun checkHasEmail(childFragmentManager: FragmentManager): Boolean {
        return true
    }

    override fun md5(pwd: String?, count: Int): String? {
        return pwd
    }

    override fun isWithDrawPassword(): Boolean {
        return true
    }

    override fun needJump2Group(): Boolean {
        return false
    }

    override fun getNavHeight(): Int {
        // Returns f_2.a() only when f_2.d(a.a()) is true, and 0 otherwise.
        return if (f_2.d(a.a())) f_2.a() else 0
    }

    override fun needShare(): Boolean {
        return true
    }

    override fun getKlineRemarkUrl(): String? {
        return ""
    }

    override fun getNewBeeUrl(): String? {
        return ""
    }

    override fun getAppSp(): SPUtils {
        // Returns the default SPUtils instance.
        return SPUtils.getInstance()
    }

    override fun getAnalyticsProvider(): AnalyticsProvider {
        return FuturesManager.getAnalyticsProvider()
    }

    override fun onFuturesTradeClick(redirect: NavigationAction?) {
        // Restriction is checked first: a restricted user gets the delegate's onRestricted and is
        // never sent to trading, whatever the contract state.
        if (FuturesManager.isRestricted()) {
            FuturesManager.getDelegate()?.onRestricted()
            return
        }
        if (FuturesManager.getUser().hasContract) {
            FuturesManager.getDelegate()?.onFuturesTradeClick(redirect)
        } else {
            // Without a contract, the user is first asked to open futures. The redirect is
            // forwarded only when the callback reports true, so a refused or failed opening ends
            // the click here.
            FuturesManager.getDelegate()?.requestOpenFutures {
                if (it) {
                    FuturesManager.getDelegate()?.onFuturesTradeClick(redirect)
                }
            }
        }
    }

    override fun getShareUrl(): String? {
        return FuturesManager.getDelegate()?.shareUrl
    }

    override fun needTransfer(): Boolean {
        return false
    }

    override fun hasKyc(): Boolean {
        // A null from a missing delegate becomes false.
        return BooleanUtils.orFalse(FuturesManager.getDelegate()?.hasKyc())
    }

    override fun checkLogin(params: Map<String, Any?>?, redirect: NavigationAction?) {
        FuturesManager.getDelegate()?.checkLogin(params, redirect)
    }

    override fun onContractClick() {
        FuturesManager.getDelegate()?.onContractClick()
    }

    override fun getOtcUserInfo(action: Action?) {

    }

    override fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String,
        displayName: String
    ): Uri? {
        return FuturesManager.getDelegate()?.saveBitmapToGallery(
            context,
            bitmap,
            format,
            mimeType,
            displayName
        )
    }

    override fun onOpenFuturesClick(redirect: NavigationAction?) {
        // Unlike onFuturesTradeClick, this ignores the restricted flag and runs the redirect
        // itself once opening succeeds, rather than handing it to the delegate.
        FuturesManager.getDelegate()?.requestOpenFutures {
            if (it) {
                redirect?.run()
            }
        }
    }

    override fun toFuturesOrders(mContext: Context, symbol: String?) {
        // mContext and symbol are not passed on, so the delegate opens its orders screen without
        // them.
        FuturesManager.getDelegate()?.toFuturesOrders()
    }

    override fun toKycPage() {

    }

    override fun hasLogin(): Boolean {
        return FuturesManager.getUser().hasLogin()
    }

    override fun getUserId(): String {
        // A null user id becomes an empty string, so callers always get a non-null value.
        return StringUtils.orEmpty(FuturesManager.getUser().id)
    }

    override fun toFuturesTrade() {
        FuturesManager.getDelegate()?.toFuturesTrade()
    }
}
