/*
 * Builds one of the C2C filter dialog's list adapters on demand. Mode 0 yields the merchant filter
 * adapter, and any other mode yields the pay method filter adapter. Each adapter gets a selection
 * action bound to the same dialog.
 */
package otc.c2cfilter;

import com.obvator.poloniex.main.otc.home.adatper.OtcMerchantFilterAdapter;
import com.obvator.poloniex.main.otc.home.adatper.OtcPayMethodFilterAdapter;
import com.obvator.poloniex.main.otc.home.dialog.C2CFilterDialog;

import kotlin.jvm.functions.Function0;

public final class C2CFilterAdapterFactory implements Function0 {
    public final int mode;

    public final C2CFilterDialog standalone;

    public C2CFilterAdapterFactory(C2CFilterDialog c2CFilterDialog, int i) {
        this.mode = i;
        this.standalone = c2CFilterDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The action modes are crossed: the merchant adapter gets action mode 1, and the
                // pay method adapter gets mode 0.
                return new OtcMerchantFilterAdapter(new C2CFilterSelectionAction(this.standalone, 1));
            default:
                return new OtcPayMethodFilterAdapter(new C2CFilterSelectionAction(this.standalone, 0));
        }
    }
}
