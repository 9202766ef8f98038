/*
 * Click listener for one payment-method field in the detail adapter. Branch 0 passes the field to
 * the adapter's QR-code click callback; any other value passes it to the text click callback. The
 * field is fixed at construction, so each field needs its own listener instance. The click is
 * reported to analytics afterwards.
 */
package app.otc.paymentdetail;

import android.view.View;

import com.velrivex.poloniex.domain.model.OtcPaymentModelField;
import com.obvator.poloniex.main.otc.features.adapter.PaymentMethodDetailAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PaymentMethodDetailClickListener implements View.OnClickListener {
    public final int branch;
    public final PaymentMethodDetailAdapter adapter;
    public final OtcPaymentModelField paymentField;

    public PaymentMethodDetailClickListener(PaymentMethodDetailAdapter paymentMethodDetailAdapter, OtcPaymentModelField otcPaymentModelField, int i) {
        this.branch = i;
        this.adapter = paymentMethodDetailAdapter;
        this.paymentField = otcPaymentModelField;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0: {
                // reading the static field makes sure the holder class is initialised
                int classInit = PaymentMethodDetailAdapter.QrcodeTypeViewHolder.CLASS_INIT;
                // The callback field is read at click time, so it must be non-null by then;
                // otherwise this line throws NullPointerException and the analytics report is
                // skipped.
                this.adapter.qrcodeClickListener.invoke(this.paymentField);
                break;
            }
            default: {
                int classInit = PaymentMethodDetailAdapter.TextTypeViewHolder.CLASS_INIT;
                // Same rule as the QR-code branch: a null text callback throws here, before the
                // click is reported.
                this.adapter.textClickListener.invoke(this.paymentField);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
