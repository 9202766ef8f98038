/*
 * Back-press handler, enabled from creation, that passes each back press reaching it to the
 * activity's onBackKeyPressed instead of the default finish.
 */
package com.alrodor.identity.platform;

import androidx.activity.OnBackPressedCallback;

class IntlFaceBaseActivity$1 extends OnBackPressedCallback {
    final IntlFaceBaseActivity activity;

    public IntlFaceBaseActivity$1(IntlFaceBaseActivity intlFaceBaseActivity) {
        super(true);
        this.activity = intlFaceBaseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.onBackKeyPressed();
    }
}
