/*
 * Deferred task that passes AppUtils.pendingCount and AppUtils.retryCount, in that order, to the
 * held controller's onSizeChanged when it runs.
 */
package com.obvator.poloniex.main;

import com.belbetor.common.utils.AppUtils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ControllerRunnable implements Runnable {
    public final BaseController controller;

    public ControllerRunnable(BaseController baseController) {
        this.controller = baseController;
    }

    @Override
    public final void run() {
        BaseController controller = this.controller;
        BaseController.Companion controllerCompanion = BaseController.Companion;
        // Any Throwable from onSizeChanged is caught and wrapped in a failure Result that is then
        // dropped, so the exception never reaches the thread running this task.
        try {
            Result.Companion companion = Result.Companion;
            AppUtils.INSTANCE.getClass();
            // Both counts are read when run executes, not when the runnable is built, so the
            // controller receives the values current at that moment.
            controller.onSizeChanged(AppUtils.pendingCount, AppUtils.retryCount);
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th));
        }
    }
}
