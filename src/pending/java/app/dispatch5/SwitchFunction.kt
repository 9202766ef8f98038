/*
 * Dispatches one argument through a mapping chosen once at construction by switchValue, so a
 * single function type can stand in for many callbacks. Each branch casts the untyped argument to
 * the type it expects and then transforms it, builds a fresh bean, hands it to a static helper, or
 * reads a view model property. Values 28 and above all take the same final branch.
 */
package app.dispatch5

import android.net.Uri
import com.velrivex.poloniex.apix.withdrawal.settings.XApiWithdrawalAddressService
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadTokenBean
import com.velrivex.poloniex.domain.model.reward.CouponRef
import com.velrivex.poloniex.domain.utils.download.DownloadInfo
import com.velrivex.poloniex.domain.utils.download.DownloadSubscribe
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixrerex.commons.camera.ExposureLevel
import com.ixrerex.commons.camera.LensDistance
import com.ixrerex.commons.camera.WhiteBalance
import com.ixrerex.core.cdn.CDNCache
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.data.document.DefaultCountryDocumentProvider
import com.ixrerex.core.data.document.DocumentPart
import com.ixrerex.core.data.document.DocumentVariant
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationViewModel
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import ixrerex.core.G
import ixrerex.core.G0
import ixrerex.core.Z
import ixrerex.dui.Y
import org.json.JSONObject
import timber.log.Timber

/** Maps its argument in the way selected by [switchValue]. */
class SwitchFunction(val switchValue: Int) : (Any?) -> Any? {
    /**
     * A cast to a non-null type throws ClassCastException for the wrong type and
     * NullPointerException for null, so callers must pair each switchValue with its matching
     * argument type.
     */
    override fun invoke(switchParam: Any?): Any? {
        when (switchValue) {
            // Removes every occurrence of "PERP" from the coupon name, e.g. "BTCPERP" becomes
            // "BTC"; a name without it is returned unchanged.
            0 -> {
                val coupon = switchParam as CouponRef
                return coupon.name.replace("PERP", "")
            }

            // Same mapping as case 0.
            1 -> {
                val coupon = switchParam as CouponRef
                return coupon.name.replace("PERP", "")
            }

            // The argument is ignored here and in case 3, so null is accepted; each call returns a
            // new, default-constructed bean.
            2 -> {
                return UpLoadSignBean()
            }

            3 -> {
                return UploadTokenBean()
            }

            // Cases 4 through 26 only cast and delegate, returning whatever the helper returns.
            4 -> {
                return CDNCache.a(switchParam as File)
            }
            5 -> {
                return DigitalDocumentType.a(switchParam as JSONObject)
            }
            6 -> {
                return G.a(switchParam as JSONObject)
            }
            7 -> {
                return G0.e(switchParam as String)
            }
            8 -> {
                return G0.c(switchParam as String)
            }
            9 -> {
                return G0.a(switchParam as JSONObject)
            }
            10 -> {
                return G0.a(switchParam as String)
            }
            11 -> {
                return G0.f(switchParam as String)
            }
            12 -> {
                return G0.d(switchParam as String)
            }
            13 -> {
                return G0.b(switchParam as String)
            }
            // The three Z.a calls resolve to different overloads at compile time, picked by the
            // cast type in each case.
            14 -> {
                return Z.a(switchParam as LensDistance)
            }
            15 -> {
                return Z.a(switchParam as ExposureLevel)
            }
            16 -> {
                return Z.a(switchParam as WhiteBalance)
            }
            17 -> {
                return DownloadUtils.createDownInfo(switchParam as String)
            }

            18 -> {
                return DownloadUtils.getRealFileName(switchParam as DownloadInfo)
            }
            19 -> {
                return DownloadUtils.download(switchParam as DownloadInfo)
            }
            20 -> {
                return DefaultCountryDocumentProvider.a(switchParam as JSONObject)
            }
            21 -> {
                return DefaultCountryDocumentProvider.b(switchParam as JSONObject)
            }
            22 -> {
                return DocumentPart.a(switchParam as String)
            }
            23 -> {
                return DocumentVariant.a(switchParam as JSONObject)
            }
            24 -> {
                return PhysicalDocumentType.a(switchParam as JSONObject)
            }
            25 -> {
                return Y.a(switchParam as IxrerexCredentialPart)
            }
            26 -> {
                // Only the Result type is checked at runtime; its String? type arguments are
                // erased and are not verified by this cast.
                return XApiWithdrawalAddressService.mapSecurityItemsResult(switchParam as Result<String?, String?>)
            }
            27 -> {
                // The cast serves only as a type check: any BottomNavigationViewModel yields true,
                // anything else throws.
                switchParam as BottomNavigationViewModel
                return true
            }
            28 -> {
                return (switchParam as BottomNavigationViewModel).eventLiveData
            }
            else -> {
                return (switchParam as BottomNavigationViewModel).eventLiveData
            }
        }
    }
}
