/*
 * Wraps one of two exits from an AuthenticationActivity as a Kotlin no-argument function, chosen
 * by the action id fixed at construction.
 */
package com.belbetor.authentication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityExitAction implements Function0<Unit> {
    public final int actionId;
    public final AuthenticationActivity activity;

    public ActivityExitAction(AuthenticationActivity authenticationActivity, int i) {
        this.actionId = i;
        this.activity = authenticationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.actionId;
        AuthenticationActivity authenticationActivity = this.activity;
        // Action id 0 runs the activity's back-press handling; every other id, negatives included,
        // finishes the activity outright.
        switch (i) {
            case 0:
                AuthenticationActivity.Companion companion = AuthenticationActivity.Companion;
                authenticationActivity.onBackPressed();
                return Unit.INSTANCE;
            default:
                AuthenticationActivity.Companion companion2 = AuthenticationActivity.Companion;
                authenticationActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
