/*
 * A dialog dismiss listener where type selects a branch of onDismiss. None of the branches act on
 * the dialog or on any other state.
 */
package com.obvator.poloniex.main.futures.trade.position;

import android.content.DialogInterface;

import kotlin.Unit;

public final class PositionDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Set once by a constructor. The no-argument constructor uses 2, and the two-argument
     * constructor stores only its int.
     */
    public final int type;

    public PositionDismissListener() {
        this.type = 2;
    }

    private final void onDismissNoOp(DialogInterface dialogInterface) {
    }

    private final void onDismissIgnored(DialogInterface dialogInterface) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Types 0 to 3 and any other value all return without touching dialogInterface.
        switch (this.type) {
            case 0:
                Unit unit3 = Unit.INSTANCE;
                return;
            case 1:
                Unit unit4 = Unit.INSTANCE;
                return;
            case 2:
                break;
            case 3:
                Unit unit5 = Unit.INSTANCE;
                break;
            default:
                return;
        }
    }

    public PositionDismissListener(Object obj, int i) {
        this.type = i;
    }
}
