/*
 * Wraps an AndroidViewModel as an RxJava Action whose run is chosen by selector. Selector 0 hides
 * the loading dialog on a SpotPreferenceSettingVM, and any other value calls notifyFinish on a
 * SpotTradeMoreDialogViewModel.
 */
package com.obvator.poloniex.main.nts.trade.more;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
    public final int selector;
    public final AndroidViewModel model;

    public ViewModelAction(AndroidViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final void run() {
        // The model passed in must match the selector's cast, or run throws ClassCastException.
        switch (selector) {
            case 0:
                ((SpotPreferenceSettingVM) model).hideLoadingDialog();
                break;
            default:
                ((SpotTradeMoreDialogViewModel) model).notifyFinish();
                break;
        }
    }
}
