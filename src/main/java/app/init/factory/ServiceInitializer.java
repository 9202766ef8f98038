/*
 * Supplies values on demand through the Kotlin no-argument function interface: the constructor
 * fixes an integer kind, and each invoke call switches on it to pick what to return. Kinds 8, 17,
 * 18 and 26 build a fresh object on every call (a QR code detector, a Gson instance, a Handler and
 * a disposable container), kind 10 yields the long zero, and every other kind yields Unit.
 */
package app.init.factory;

import android.os.Handler;
import android.os.Looper;

import com.velrivex.android.shared.qrcode.camera.ZxingQrCodeDetector;
import com.velrivex.android.shared.qrcode.scan.QrScannerView;
import com.velrivex.poloniex.domain.model.Response;
import com.obvator.poloniex.main.home.banner.BannerHolder;
import com.obvator.poloniex.main.message.MessageDialog;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

public final class ServiceInitializer implements Function0 {
    public final int kind;

    public ServiceInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Because kind is final, an instance returns the same sort of result on every call, yet
        // new objects each time; for example, calling invoke twice on new ServiceInitializer(17)
        // gives two distinct Gson objects.
        switch (this.kind) {
            // Kinds 0 to 6, 9, 11 and 19 to 25 (the identity SDK's and the Kotlin library's own
            // initializers merged into this table, which nothing here builds) and 7 (a static of the
            // coupon dialog's private holder) are left out.
            case 8: {
                int defaultFlags = QrScannerView.defaultFlags;
                return new ZxingQrCodeDetector();
            }
            case 10: return 0L;
            case 12: return Unit.INSTANCE;
            case 13: return Unit.INSTANCE;
            case 14: return Unit.INSTANCE;
            case 15: return Unit.INSTANCE;
            case 16: return Unit.INSTANCE;
            case 17: return new com.google.gson.Gson();
            case 18: {
                int defaultValue = MessageDialog.defaultValue;
                // The Handler is bound to the main looper, so anything posted through it runs on
                // the main thread.
                return new Handler(Looper.getMainLooper());
            }
            case 26: {
                BannerHolder.Companion companion = BannerHolder.Companion;
                return new CompositeDisposable();
            }
            case 27: return Unit.INSTANCE;
            default: return Unit.INSTANCE;
        }
    }

    /**
     * The source argument is not stored, and kind is fixed at 10, so invoke on this instance
     * always returns 0L.
     */
    public ServiceInitializer(AbstractLongTimeSource source) {
        this.kind = 10;
    }
}
