package app.init.factory;

import android.os.Handler;
import android.os.Looper;

import com.velrivex.android.shared.qrcode.camera.ZxingQrCodeDetector;
import com.velrivex.android.shared.qrcode.scan.QrScannerView;
import com.velrivex.poloniex.domain.model.Response;
import com.ixrerex.core.api.BackendManager;
import com.ixrerex.core.camera.CameraConnectionData;
import com.ixrerex.core.cdn.CDNDownload;
import com.ixrerex.core.network.ApiCall;
import com.ixrerex.core.network.DownloadTask;
import com.ixrerex.core.scanpart.JVisionScanPart;
import com.ixrerex.core.sensors.SensorFactoryInterfaceKt;
import com.ixrerex.core.util.DeviceUtilKt;
import com.ixrerex.core.util.QAKt;
import com.ixrerex.core.views.CameraScanView;
import com.ixrerex.sdk.IxrerexSDK;
import com.obvator.poloniex.main.earn.coupon.EarnCouponListDialog;
import com.obvator.poloniex.main.home.banner.BannerHolder;
import com.obvator.poloniex.main.message.MessageDialog;

import io.reactivex.disposables.CompositeDisposable;

import ixrerex.core.J;
import ixrerex.core.P0;
import ixrerex.core.Q0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.time.AbstractLongTimeSource;

/**
 * A single Function0 whose result depends on kind, so one class serves many lazy initializers.
 */
public final class ServiceInitializer implements Function0 {
    public final int kind;

    public ServiceInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Cases 8, 18 and 26 build a new object on every call; the others return what the called
        // method returns.
        switch (this.kind) {
            case 0: return ApiCall.a();
            case 1: return DownloadTask.a();
            case 2: return JVisionScanPart.d();
            case 3: return SensorFactoryInterfaceKt.a();
            case 4: return DeviceUtilKt.a();
            case 5: return QAKt.a();
            case 6: return CameraScanView.a();
            case 7: {
                // The static field reads in these cases make sure the owning class is initialized
                int unset = EarnCouponListDialog.ListHolder.UNSET;
                return Unit.INSTANCE;
            }
            case 8: {
                int defaultFlags = QrScannerView.defaultFlags;
                return new ZxingQrCodeDetector();
            }
            case 9: return CharDirectionality.a();
            // Kind 10 is the only one returning a number; the second constructor always selects
            // it.
            case 10: return 0L;
            case 11: return IxrerexSDK.Companion.a();
            case 12: return Unit.INSTANCE;
            case 13: return Unit.INSTANCE;
            case 14: return Unit.INSTANCE;
            case 15: return Unit.INSTANCE;
            case 16: return Unit.INSTANCE;
            case 17: return Response.createGson();
            case 18: {
                int defaultValue = MessageDialog.defaultValue;
                // The handler is tied to the main looper, so work posted to it runs on the UI
                // thread.
                return new Handler(Looper.getMainLooper());
            }
            case 19: return BackendManager.a();
            case 20: return ((CameraConnectionData.Companion) null).a();
            case 21: return CDNDownload.a();
            case 22: return J.a();
            case 23: return P0.a();
            case 24: return Q0.b();
            case 25: return Q0.a();
            case 26: {
                BannerHolder.Companion companion = BannerHolder.Companion;
                return new CompositeDisposable();
            }
            case 27: return Unit.INSTANCE;
            // Unknown kinds, including negatives, return Unit.INSTANCE.
            default: return Unit.INSTANCE;
        }
    }

    /**
     * The source argument is ignored; only the kind is set.
     */
    public ServiceInitializer(AbstractLongTimeSource source) {
        this.kind = 10;
    }
}
