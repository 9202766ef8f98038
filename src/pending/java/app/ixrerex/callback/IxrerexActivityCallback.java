package app.ixrerex.callback;

import com.ixrerex.defaultui.IxrerexActivity;
import com.ixrerex.sdk.error.IxrerexError;
import com.ixrerex.sdk.result.IxrerexResult;

import ixrerex.dui.W;

import kotlin.jvm.functions.Function1;

/**
 * Passes the argument to one of three static IxrerexActivity methods by branch. A wrong argument
 * type fails at the cast with ClassCastException.
 */
public final class IxrerexActivityCallback implements Function1 {
    public final int branch;
    public final IxrerexActivity activity;

    public IxrerexActivityCallback(IxrerexActivity ixrerexActivity, int i) {
        this.branch = i;
        this.activity = ixrerexActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return IxrerexActivity.O(this.activity, (W) obj);
            case 1:
                return IxrerexActivity.T(this.activity, (IxrerexResult) obj);
            default:
                return IxrerexActivity.V(this.activity, (IxrerexError) obj);
        }
    }
}
