/*
 * Dispatches clicks for a RepayMethodsController, with clickType choosing among six branches.
 * Types 0 and 1 toggle expandable sections in the ControllerRepayWaysBinding and swap the expand
 * icon. Types 2 and 3 call z on the controller's Conductor Router and then push a new transaction:
 * a deposit one for the view model's currency, or a futures transfer with fade change handlers.
 * Type 4 and all other values only call z. Each branch reports the click to
 * SensorsDataAutoTrackHelper at the end.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import android.view.View;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.obvator.poloniex.R;
import com.obvator.poloniex.databinding.ControllerRepayWaysBinding;
import com.obvator.poloniex.main.deposit.DepositKtxKt;
import com.obvator.poloniex.main.nts.transfer2.TransferKtxKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RepayMethodsClickListener implements View.OnClickListener {
    public final int clickType;
    public final RepayMethodsController controller;

    public RepayMethodsClickListener(RepayMethodsController controller, int clickType) {
        this.clickType = clickType;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Router router;
        switch (clickType) {
            case 0: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                // 8 is View.GONE and 0 is View.VISIBLE. A gone expandContent shows both sections
                // with the open icon, and any other state, visible or invisible, hides both with
                // the close icon. The toggle checks expandContent alone, and expandContentExtra
                // follows it.
                if (((ControllerRepayWaysBinding) controller.getBinding()).expandContent.getVisibility() == 8) {
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContent.setVisibility(0);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContentExtra.setVisibility(0);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandIcon.setImageResource(R.drawable.svg_expand_open);
                } else {
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContentExtra.setVisibility(8);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContent.setVisibility(8);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandIcon.setImageResource(R.drawable.svg_expand_close);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                // Toggles only expandContent and leaves expandContentExtra as it was. For example,
                // if type 0 opened both, a type 1 click hides expandContent while
                // expandContentExtra stays visible.
                if (((ControllerRepayWaysBinding) controller.getBinding()).expandContent.getVisibility() == 8) {
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContent.setVisibility(0);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandIcon.setImageResource(R.drawable.svg_expand_open);
                } else {
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandContent.setVisibility(8);
                    ((ControllerRepayWaysBinding) controller.getBinding()).expandIcon.setImageResource(R.drawable.svg_expand_close);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                // z runs before the new transaction is pushed, and the router is then fetched
                // again for the push.
                controller.getRouter().z();
                router = controller.getRouter();
                if (router != null) {
                    // The deposit transaction is built from the currency field of the controller's
                    // view model at click time.
                    router.C(DepositKtxKt.createDepositTransaction(controller.getViewModel().currency));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                controller.getRouter().z();
                router = controller.getRouter();
                if (router != null) {
                    // Fade change handlers are set on the transaction through c and a before it is
                    // passed to C.
                    RouterTransaction with = RouterTransaction.Companion.with(TransferKtxKt.createFuturesTransferController(3));
                    with.c(new FadeChangeHandler());
                    with.a(new FadeChangeHandler());
                    router.C(with);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                // Type 4 and the default branch run the same step, calling z without pushing
                // anything.
                controller.getRouter().z();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                int defaultValue = RepayMethodsController.DEFAULT_VALUE;
                controller.getRouter().z();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
