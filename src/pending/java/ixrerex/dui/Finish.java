/*
 * Scan state that ends a scan and records whether success should be shown. It saves that flag on
 * top of the base state's bundle.
 */
package ixrerex.dui;

import android.os.Bundle;

public final class Finish extends ScanState {
    public final boolean showSuccess;

    public Finish(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }

    @Override
    public final Bundle toBundle() {
        // The parent bundle is built first so its entries are kept, and then the flag is added
        // under "scanStateShowSuccess".
        Bundle bundle = super.toBundle();
        bundle.putBoolean("scanStateShowSuccess", this.showSuccess);
        return bundle;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finish)) {
            return false;
        }
        // Only showSuccess is compared, so fields from ScanState play no part in equality or
        // hashing.
        return this.showSuccess == ((Finish) obj).showSuccess;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.showSuccess);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.camera.core.impl.k.r(new StringBuilder("Finish(showSuccess="), this.showSuccess, ')');
    }
}
