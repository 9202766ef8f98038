/*
 * Two-argument callback tied to a barcode client. It forwards the first argument as a long,
 * together with the second argument, to the client's static a method. actionId picks the overload:
 * with 0 the second argument is cast to a List, otherwise to an Exception. It returns whatever
 * that call returns.
 */
package app.barcode;

import com.ixrerex.core.extraction.barcode.extraction.BarcodeClient;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class BarcodeResultFunction implements Function2 {
    public final int actionId;
    public final BarcodeClient client;

    public BarcodeResultFunction(BarcodeClient barcodeClient, int i) {
        this.actionId = i;
        this.client = barcodeClient;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionId) {
            case 0:
                // If the arguments do not match the types for the chosen actionId, the casts throw
                // ClassCastException.
                return BarcodeClient.a(this.client, ((Long) obj).longValue(), (List) obj2);
            default:
                return BarcodeClient.a(this.client, ((Long) obj).longValue(), (Exception) obj2);
        }
    }
}
