/*
 * Click handler for the two buttons of the redeem success screen, chosen by mode: 0 for view order
 * and any other value for cancel. Each branch first records an analytics event through
 * DataAnalysis.trackEvent with the fragment's buildBaseParams, and then acts on the fragment.
 */
package com.obvator.poloniex.main.earn.success;

import androidx.activity.ComponentActivity;

import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class RedeemSuccessClickAction implements Function0 {
    public final int mode;
    public final EarnRedeemSuccessFragment fragment;

    public RedeemSuccessClickAction(EarnRedeemSuccessFragment earnRedeemSuccessFragment, int i) {
        this.mode = i;
        this.fragment = earnRedeemSuccessFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EarnRedeemSuccessFragment earnRedeemSuccessFragment = this.fragment;
                int i = EarnRedeemSuccessFragment.defaultValue;
                LinkedHashMap params = DataAnalysis.params;
                DataAnalysis.trackEvent("app_redeemSuccessPage_viewOrderButton_click", earnRedeemSuccessFragment.buildBaseParams());
                // After the event is tracked, the follow-up work is handed to BuildersKt.d as an
                // EarnRedeemSuccessFragment$setUpViews$3$1 block, together with the fragment's
                // lifecycle scope.
                BuildersKt.d(earnRedeemSuccessFragment.getLifecycleScope(), null, null, new EarnRedeemSuccessFragment$setUpViews$3$1(earnRedeemSuccessFragment, null), 3);
                return Unit.INSTANCE;
            default:
                EarnRedeemSuccessFragment earnRedeemSuccessFragment2 = this.fragment;
                int i2 = EarnRedeemSuccessFragment.defaultValue;
                LinkedHashMap params2 = DataAnalysis.params;
                DataAnalysis.trackEvent("app_redeemSuccessPage_cancelButton_click", earnRedeemSuccessFragment2.buildBaseParams());
                ComponentActivity activity = earnRedeemSuccessFragment2.getActivity();
                // When getActivity returns null the cancel event is still tracked, but no back
                // navigation happens.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
